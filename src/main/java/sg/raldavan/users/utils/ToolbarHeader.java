package sg.raldavan.users.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title text of a toolbar: one bold line, cut with an ellipsis when too long.
 */
public class ToolbarHeader extends AppCompatTextView {

    public ToolbarHeader(Context context) {
        super(context);
        init();
    }

    public ToolbarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(getTypeface(), Typeface.BOLD);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
