/*
 * Dialog that shows an image, an optional title and an optional HTML body, all set through setters
 * before it is shown. When show_disclaimer_btn is 1 it shows agree and cancel buttons and cannot
 * be cancelled. Agree dismisses it and calls callback.onSubmit; cancel sends a clear-cart request
 * with code 121, and a successful reply resets the stored cart, sets the HomeActivity counter to 0
 * and dismisses it. With any other value the buttons are hidden, the dialog is cancellable, and
 * onDismiss calls onSubmit.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.HashMap;

import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.FoodCourtControllerInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class HomePopupFragment extends DialogFragment implements WebserviceInterface {
    Button btn_agree, btn_cancel;
    AspectRatioImageView imageView;
    TextView text;
    View view,vv_view;
    FoodCourtControllerInterface callback;
    Context mContext;
    Activity mActivity;
    String body = "", popup_image = "";
    WebserviceExecutor webserviceExecutor;
    ConstraintLayout ll_button_layout;
    TextView txt_title;
    String title = "";
    int show_disclaimer_btn = 0;
    public HomePopupFragment() {
        // Uses the no-title style with the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * The setters must be called before the dialog is shown, since their values are read only
     * once, in onCreateView.
     */
    public void setBody(String body) {
        this.body = body;
    }
    public void setFoodCourtListner(FoodCourtControllerInterface callback) {
        this.callback = callback;
    }

    public void setImage(String popup_image) {
        this.popup_image = popup_image;
    }
    public void setShowDisclaimerButton(int show_disclaimer_btn) {
        this.show_disclaimer_btn = show_disclaimer_btn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated once; setter changes made after that are not applied to it.
        if (view == null) {
            view = inflater.inflate(R.layout.home_popup_layout, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);
            btn_agree = (Button) view.findViewById(R.id.btn_agree);
            btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            imageView = (AspectRatioImageView) view.findViewById(R.id.imageView);
            ll_button_layout = (ConstraintLayout) view.findViewById(R.id.ll_button_layout);
            text = (TextView) view.findViewById(R.id.text);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            vv_view = (View) view.findViewById(R.id.vv_view);
            // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole
            // string is used. For "x/banner.GIF" the result is "GIF", which matches
            // case-insensitively and loads as an animated GIF with a crossfade.
            String extension = popup_image.substring(popup_image.lastIndexOf(".") + 1);
            if (extension.equalsIgnoreCase("gif")) {
                Glide.with(mContext)
                        .asGif()
                        .load(popup_image)
                        .placeholder(R.drawable.default_stall)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {
                Glide.with(mContext).load(popup_image).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(imageView);
            }
            // The title and its divider vv_view are shown or hidden together.
            if (title.isEmpty()) {
                txt_title.setVisibility(View.GONE);
                vv_view.setVisibility(View.GONE);
            } else{
                txt_title.setVisibility(View.VISIBLE);
                vv_view.setVisibility(View.VISIBLE);
                txt_title.setText(title);
            }

            text.setText(Constant.fromHtml(body));
            if (body.isEmpty()) {
                text.setVisibility(View.GONE);
            } else{
                text.setVisibility(View.VISIBLE);
            }
            // A value of 1 forces a choice between the two buttons, because back presses and
            // outside taps cannot close the dialog.
            if (show_disclaimer_btn == 1) {
                ll_button_layout.setVisibility(View.VISIBLE);
                setCancelable(false);
            } else{
                ll_button_layout.setVisibility(View.GONE);
                setCancelable(true);
            }


            // Dismisses first, then calls onSubmit; onDismiss does not call it a second time,
            // because show_disclaimer_btn is 1 whenever these buttons are visible.
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                    if (callback != null) {
                        callback.onSubmit();
                    }
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearCart();
                }
            });
        }

        return view;
    }

    public void dismissPopup() {
        dismiss();

    }

    /**
     * Sends request code 121 with the progress indicator shown; the dialog stays open until the
     * reply is handled.
     */
    public void clearCart() {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> notificationNoPara = cmdFactory.clearAllItem();
        String url = MyApplication.CLEAR_CART;
        sendDataOnServer(notificationNoPara, url, 1, 121, true);
    }

    private void sendDataOnServer(HashMap<String, String> dataParams, String url, int post, int requestCode, boolean isProgress) {
        webserviceExecutor.sendDataOnServer("", dataParams, url, post, requestCode, isProgress);
    }

    @Override
    public void onSuccess(int requestCode, String outputString) {
        if (requestCode == 121) {
            parseClearCartResponse(outputString);
        }
    }

    /**
     * On success the local cart defaults, CART_COUNT and CART_ID are reset and the host is cast to
     * HomeActivity to set its counter to 0. A parse failure is only logged and the dialog stays
     * open.
     */
    private void parseClearCartResponse(String output) {

        try {
            JSONObject jsonObject = new JSONObject(output);
            String message = jsonObject.optString("message");
            CommonFunctions.resetCartDefaults(mContext);
            AppData.save(mContext, "CART_COUNT", 0);
            AppData.save(mContext, "CART_ID", "");
            ((HomeActivity) mContext).updateCartCounter(0);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * In cancellable mode every dismissal, including back presses and outside taps, counts as a
     * submit; in button mode only agree calls onSubmit.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(callback!=null&&show_disclaimer_btn==0)
        callback.onSubmit();
        super.onDismiss(dialog);
    }
}
