/*
 * Shows a full-screen dialog with a single image loaded from a URL, plus a close icon. Callers
 * pass the image and a notification id through the setters before the dialog creates its view,
 * because onCreateView reads both. The layout and image are set up once per instance, but a read
 * request for the notification id is sent every time the view is created. Its result is ignored.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.HashMap;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SignupPopupFragment extends DialogFragment implements WebserviceInterface {

    /**
     * Holds the runtime class name and is passed to the WebserviceExecutor with each request.
     */
    final String TAG = getClass().getName();

    Context mContext;
    Activity mActivity;
    View view;
    AspectRatioImageView imageView;
    ImageView img_close;
    /**
     * Filled through setImage; onCreateView reads it to pick the loading path.
     */
    String popup_image="";
    String notificationId="";
    WebserviceExecutor webserviceExecutor;

    /**
     * The theme makes the dialog fill the screen with no title bar.
     */
    public SignupPopupFragment() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setImage(String image) {
        popup_image=image;
    }

    public void setNotificationId(String notification_id) {
        notificationId=notification_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the view means the layout, the image load and the close listener are set up once
        // per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.signup_popup_fragment, container, false);

            mContext = getActivity();
            mActivity = getActivity();

            webserviceExecutor=new WebserviceExecutor(mContext,mActivity,this);

            imageView = (AspectRatioImageView)view.findViewById(R.id.imageView);
            img_close = (ImageView)view.findViewById(R.id.img_close);

            // Takes the text after the last dot, so "promo.GIF" gives "GIF" and matches
            // case-insensitively. A URL like "x.gif?v=2" gives "gif?v=2" and takes the static
            // path.
            String extension = popup_image.substring(popup_image.lastIndexOf(".")+1);
            if(extension.equalsIgnoreCase("gif")){
                // Animated path: a crossfade in and a placeholder, but no error drawable is set.
                Glide.with(mContext)
                        .asGif()
                        .load(popup_image)
                        .placeholder(R.drawable.default_stall)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);

            }else{
                // Static path: the same drawable is used while loading and when loading fails.
                Glide.with(mContext)
                        .load(popup_image)
                        .placeholder(R.drawable.menu_item_place_holder)
                        .error(R.drawable.menu_item_place_holder)
                        .into(imageView);
            }

            // Raises the close icon within its parent so the image does not cover it.
            img_close.bringToFront();
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }

        // Outside the cached-view block, so each onCreateView sends the read request again.
        readWhyQNotSignUpAPI(notificationId);

        return view;
    }

    private void readWhyQNotSignUpAPI(String notificationId) {
        CmdFactory cmdFactory=new CmdFactory(mContext);
        HashMap<String, String> hashMap = cmdFactory.createReadWhyQNotSignUpCmd(notificationId);
        // Sent as request code 208 with the progress dialog shown.
        sendDataOnServer(hashMap, MyApplication.READ_WHYQ_NOT_SIGNUP,1,208, true);
    }

    private void sendDataOnServer(HashMap<String, String> hashMap, String service_url, int method, int request, boolean isDisplayProgress){
        webserviceExecutor.sendDataOnServer(TAG,hashMap,service_url,method,request,isDisplayProgress);
    }

    /**
     * The response is not used; the read request's result has no effect on the dialog.
     */
    @Override
    public void onSuccess(int request, String response) {
    }

}
