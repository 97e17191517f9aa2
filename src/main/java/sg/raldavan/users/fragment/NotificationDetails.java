/*
 * Shows one notification's title, description and image. On first inflation it checks
 * connectivity; when online, initalize reads the NotificationModel from the arguments. If the
 * model's id is empty or "0", it renders the model directly; otherwise it fetches the details by
 * id under code 158 and manageResponse renders the reply. Both paths unescape Java-style escapes,
 * pass the text through Constant.fromHtml, make description links clickable and hide the image or
 * description when its string is empty.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.NotificationModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class NotificationDetails extends BaseFragment implements WebserviceInterface {
    View view;
    Context mContext;
    Activity mActivity;
    TextView txt_desc, txt_title;
    final String TAG = this.getClass().getName();
    WebserviceExecutor webserviceExecutor;
    AspectRatioImageView img_notification;
    LinearLayout parent_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the connectivity check run only on the first call; later calls reuse the view,
        // and the details are not loaded again.
        if (view == null) {
            view = inflater.inflate(R.layout.notification_details, container, false);
            mContext = getActivity();
            mActivity = getActivity();

            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            setNoInternetLogic();
        }
        return view;
    }

    /**
     * Expects the arguments to hold a serializable NotificationModel under "model". The views are
     * looked up here rather than in onCreateView, and manageResponse relies on that, because its
     * request is only sent from this method.
     */
    private void initalize() {
        sendAnylaticToFacebook(mActivity, "WhyQ Android Notification Detail");
        parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_desc = (TextView) view.findViewById(R.id.txt_desc);
        img_notification = (AspectRatioImageView) view.findViewById(R.id.img_notification);
        NotificationModel notificationModel = (NotificationModel) getArguments().getSerializable("model");
        // Without a server id the details come from the passed model; otherwise they are fetched
        if (notificationModel.getId().isEmpty() || notificationModel.getId().equals("0")) {
            parent_layout.setVisibility(View.VISIBLE);
            String title = notificationModel.getTitle();
            String desc = notificationModel.getDetail_desc();
            String img = notificationModel.getDetail_image();
            txt_title.setText(Constant.fromHtml(StringEscapeUtils.unescapeJava(title)));
            txt_desc.setText(Constant.fromHtml(StringEscapeUtils.unescapeJava(desc)));
            // LinkMovementMethod lets links in the rendered description respond to taps.
            txt_desc.setMovementMethod(LinkMovementMethod.getInstance());
            // The image view shows the placeholder drawable while loading and on error, and is
            // then hidden when img is empty; for example, a model with an image URL and an empty
            // desc shows the title and image with the description hidden.
            Glide.with(mContext).load(img).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(img_notification);
            if (img.isEmpty()) img_notification.setVisibility(View.GONE);
            else img_notification.setVisibility(View.VISIBLE);
            if (desc.isEmpty()) txt_desc.setVisibility(View.GONE);
            else txt_desc.setVisibility(View.VISIBLE);
        } else createNotificationDetails(notificationModel.getId());
    }

    /**
     * Runs the check now and again on each retry tap; a retry while online runs initalize again,
     * which rereads the arguments and may send the details request again.
     */
    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // underline the retry text
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Online hides the offline panel and runs initalize(); offline shows the panel and hides the
     * content, with nothing requested.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Fetches a notification by its server id from NOTIFICATION_DETAILS under code 158 with the
     * progress indicator shown.
     */
    private void createNotificationDetails(String notification_id) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> params = cmdFactory.notificationDetailsCmd(notification_id);
        sendDataOnServer(params, MyApplication.NOTIFICATION_DETAILS, 1, 158, true);
    }

    private void sendDataOnServer(HashMap<String, String> params, String url, int method, int requestCode, boolean isShowProgress) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, requestCode, isShowProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Only code 158 is handled; any other code is ignored.
        switch (requestCode) {
            case 158: // notification details
                manageResponse(response);
                break;

        }

    }

    /**
     * With status 1, reveals parent_layout and fills the views from the data object, taking the
     * title from its "message" field. Any other status leaves parent_layout as it was, and parse
     * errors or missing keys are printed and ignored.
     */
    private void manageResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getInt("status") == 1) {
                parent_layout.setVisibility(View.VISIBLE);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String desc = dataObject.getString("detail_desc");
                String img = dataObject.getString("detail_image");
                txt_title.setText(Constant.fromHtml(StringEscapeUtils.unescapeJava(dataObject.getString("message"))));
                txt_desc.setText(Constant.fromHtml(StringEscapeUtils.unescapeJava(desc)));
                txt_desc.setMovementMethod(LinkMovementMethod.getInstance());
                Glide.with(mContext).load(img).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(img_notification);
                if (img.isEmpty()) img_notification.setVisibility(View.GONE);
                else img_notification.setVisibility(View.VISIBLE);
                if (desc.isEmpty()) txt_desc.setVisibility(View.GONE);
                else txt_desc.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Calls setBackIconOnDrwer(true) on every resume; unlike MyAddressFragment, no
        // connectivity check or reload happens here.
        super.onResume();
        setBackIconOnDrwer(true);
    }

}
