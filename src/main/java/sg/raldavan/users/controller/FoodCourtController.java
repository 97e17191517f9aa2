/*
 * Builds and shows a modal popup with a description and, when a flag is set, a rain notice with an
 * optional picture loaded through Glide. The stored Context is used both to create the Dialog and
 * to load the image. The OK button closes the popup and then notifies the optional listener, while
 * the close icon only closes it.
 */
package sg.raldavan.users.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.Constant;

public class FoodCourtController  {

    Context mContext;
    Activity mActivity;

    public FoodCourtController(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    /**
     * Only a show_raining_msg value of exactly 1 reveals the rain section; 0 or any other value
     * hides it. The listener may be null, and then OK only closes the popup.
     */
    public void showWeekdayPopup(String description, int show_raining_msg, String raining_msg, String raining_picture,FoodCourtControllerInterface foodCourtControllerInterface
    ) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_weekday_popup);
        // The dialog fills the screen width and wraps its content height; the transparent window
        // background lets the layout supply the visible shape.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Because the dialog is cancelable, the back button can also close it, and like the close
        // icon that path never calls onSubmit.
        dialog.setCancelable(true);

        TextView txt_description = dialog.findViewById(R.id.txt_description);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        ImageView imageViewClose = dialog.findViewById(R.id.imageViewClose);
        LinearLayout ll_raining_layout = dialog.findViewById(R.id.ll_raining_layout);
        TextView txt_raining_msg = dialog.findViewById(R.id.txt_raining_msg);
        ImageView img_raining = dialog.findViewById(R.id.img_raining);

        txt_description.setText(Constant.fromHtml(description));

        if (show_raining_msg == 1) {
            ll_raining_layout.setVisibility(View.VISIBLE);
            txt_raining_msg.setText(raining_msg);

            // A null or empty picture hides the image view instead of loading it; the placeholder
            // drawable is shown while loading and again if the load fails.
            if (raining_picture != null && !raining_picture.isEmpty()) {
                img_raining.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(raining_picture)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(img_raining);
            } else {
                img_raining.setVisibility(View.GONE);
            }
        } else {
            ll_raining_layout.setVisibility(View.GONE);
        }

        // The popup is dismissed before onSubmit runs, so the listener acts after the popup is
        // already closing.
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (foodCourtControllerInterface != null) {
                foodCourtControllerInterface.onSubmit();
            }
        });

        imageViewClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
