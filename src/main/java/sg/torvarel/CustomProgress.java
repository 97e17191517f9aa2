/*
 * Shows a spinner-only dialog that cannot be dismissed with the back key or by tapping outside it.
 */
package sg.torvarel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless, non-cancelable dialog holding a spinning ProgressBar.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Activity activity) {
        super(activity);
        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        // A transparent window background leaves only the spinner visible.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
