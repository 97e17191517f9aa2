/*
 * Shows a bottom sheet with one image and optional HTML text. A caller creates it with newInstance
 * and must call setBody and setImage before the view is created, because onCreateView reads both
 * fields only once. Images whose path ends in "gif" are loaded as animated GIFs through Glide; all
 * others go through the Universal Image Loader with the app's popup options.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.utils.Constant;

public class HomePopupBottomFragment extends BottomSheetDialogFragment {
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() { return getActivity(); }

    TextView text;
    ImageView imageView;
    Context mContext;
    Activity mActivity;
    View view;
/**
 * Both default to empty strings so onCreateView never works on null when a setter was not called.
 */
String body="",popup_image="";
    public static HomePopupBottomFragment newInstance() {
        return new HomePopupBottomFragment();
    }
public void setBody(String body){
    this.body = body;
}
    public void setImage(String image){
        this.popup_image = image;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.home_popup_layout, container, false);
            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();

            imageView = view.findViewById(R.id.imageView);
            text = view.findViewById(R.id.text);

            // The extension is the text after the last dot, compared ignoring case: "a/b.GIF"
            // gives "GIF" and uses Glide, but "a/b.gif?v=1" gives "gif?v=1" and falls to
            // ImageLoader. With no dot, lastIndexOf returns -1 and the whole string is compared.
            if(popup_image.substring(popup_image.lastIndexOf(".") + 1).equalsIgnoreCase("gif")) {
                ((RequestBuilder) Glide.with(mContext)
                        .asGif()
                        .load(popup_image)
                        .placeholder(R.drawable.placeholder))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }else{
                ImageLoader.getInstance().displayImage(popup_image, imageView,MyApplication.options_popup);
            }


            text.setText(Constant.fromHtml(body));

            // An empty body, including the default when setBody was never called, hides the text
            // view.
            if (body.isEmpty()) {
                text.setVisibility(View.GONE);
            }else{
                text.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
