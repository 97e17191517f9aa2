/*
 * Draws a one-time-code field itself instead of through EditText's normal drawing. init reads
 * android:maxLength from the XML attributes, caps input at that many characters with a length
 * filter, limits the keyboard to numbers, hides the cursor and removes the background. onDraw
 * never calls super.onDraw, so neither the hint nor the usual text layout appears. It paints one
 * underline per slot in the hint colour and the typed characters one per slot in the text colour.
 */
package sg.raldavan.users.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a one-time code: digits only, at most android:maxLength of them (6 when not set),
 * each drawn centred in its own slot above a short line.
 */
public class OtpEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int slots = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OtpEditText(Context context) {
        super(context);
        init(null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The attribute is read as raw XML, so a view built without attributes, or without that
        // attribute, keeps 6 slots.
        if (attrs != null) slots = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(slots)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // The underline is 2 dp thick, converted to pixels for this screen.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float space = 8 * getResources().getDisplayMetrics().density;
        // Example: a content width of 360 px at density 2 gives 16 px gaps, so each of 6 slots is
        // (360 - 5 * 16) / 6, about 46.7 px wide.
        float slotWidth = (width - space * (slots - 1)) / slots;
        // The line is raised by the full stroke width above the bottom padding, which keeps the
        // whole stroke inside the view.
        float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // middle halfway between the top padding and the underline.
        float textY = (getPaddingTop() + lineY) / 2f - (fm.ascent + fm.descent) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        linePaint.setColor(getCurrentHintTextColor());
        for (int i = 0; i < slots; i++) {
            float left = getPaddingLeft() + i * (slotWidth + space);
            canvas.drawLine(left, lineY, left + slotWidth, lineY, linePaint);
            // Slots past the typed length get only their underline.
            if (i < text.length()) {
                // Each character is measured on its own, so narrow and wide digits are both
                // centred in their slot.
                float charWidth = textPaint.measureText(text, i, i + 1);
                canvas.drawText(text, i, i + 1, left + (slotWidth - charWidth) / 2f, textY, textPaint);
            }
        }
    }
}
