package sg.raldavan.users.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static typefaces (DEFAULT, SERIF, ...) with a font from the assets,
 * so every view that uses it shows that font. If the font or the field cannot be had, the system
 * typeface stays.
 */
public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, regular);
        } catch (Exception e) {
            Logs.e("FontsOverride", "Font " + fontAssetName + " not set for " + staticTypefaceFieldName + ": " + e);
        }
    }
}
