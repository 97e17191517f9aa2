/*
 * Builds a busy indicator: a title-less dialog whose only content is a spinning ProgressBar, over
 * a transparent window so just the spinner shows.
 */
package sg.raldavan.loopjhttplib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless dialog holding a spinning ProgressBar.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
        // Must run before setContentView, since Android refuses window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
