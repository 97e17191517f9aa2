/*
 * Shows a bulk-order information screen whose contact paragraph is filled in from the server. On
 * the first view creation it binds the views, sets two static paragraphs and a placeholder image,
 * and posts a request through the shared executor. The executor calls back onSuccess with the
 * request code, which routes the reply to parseStaticResponse; that method hides the progress
 * layout, shows the content and builds the linked third paragraph. The inflated view is cached in
 * a field, so a later onCreateView returns it unchanged and sends no second request.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class BulkOrderFragment extends BaseFragment implements WebserviceInterface {


    Context mContext;
    Activity mActivity;

    View view;

    final String TAG = getClass().getName();

    WebserviceExecutor webserviceExecutor;
    TextView txt_bulk_order1, txt_bulk_order2, txt_bulk_order3;

    ImageView imageView;
    LinearLayout progress_bar_layout, content_layout;

    /**
     * Turning on the options menu here makes the host call onCreateOptionsMenu, which sets the
     * toolbar title.
     */
    public BulkOrderFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view means this fragment has already been set up, for example when it comes
        // back from the back stack, so the setup and request are skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.bulk_order_fragment, container, false);
            mContext = getLifecycleActivity();
            mActivity = getLifecycleActivity();
            // This fragment is passed as the callback, so replies come back through onSuccess.
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);


            sendAnylaticToFacebook(mActivity, "WhyQ Android Corporate Bulk Order");
            txt_bulk_order1 = (TextView) view.findViewById(R.id.txt_bulk_order1);
            txt_bulk_order2 = (TextView) view.findViewById(R.id.txt_bulk_order2);
            txt_bulk_order3 = (TextView) view.findViewById(R.id.txt_bulk_order3);


            imageView = (ImageView) view.findViewById(R.id.imageView);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
            content_layout = (LinearLayout) view.findViewById(R.id.content_layout);

            txt_bulk_order1.setText(BaseActivity.fromHtml(getString(R.string.bulk_order_1)));
            txt_bulk_order2.setText(BaseActivity.fromHtml(getString(R.string.bulk_order_2)));
            // The drawable scheme lets the image loader show a bundled resource with the shared
            // large-image options.
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.placeholder, imageView, MyApplication.options_big);

            bulkOrderRequest();
        }
        return view;
    }

    /**
     * Starts from the default parameters built by CmdFactory and adds nothing, so the request
     * carries only those.
     */
    private void bulkOrderRequest() {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        RequestParams param = new RequestParams(cmdFactory.defaultParam());
        // 132 is the request code for the bulk order query
        sendDataOnServer(param, MyApplication.BULK_ORDERS, WhyQWebService.POST, 132, false);
    }


    /**
     * Forwards to the executor together with this class's TAG.
     */
    private void sendDataOnServer(RequestParams param, String url, int type, int requestType, boolean isCancelable) {
        webserviceExecutor.sendDataOnServer(TAG, param, url, type, requestType, isCancelable);

    }

    /**
     * Only request code 132 is handled; a reply carrying any other code is ignored.
     */
    public void onSuccess(int requestType, String responseTxt) {
        switch (requestType) {
            case 132:
                parseStaticResponse(responseTxt);
                break;
        }

    }

    /**
     * A reply with status 1 supplies the contact and email values used in the third paragraph; any
     * other status changes nothing on screen.
     */
    private void parseStaticResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                String contactOrderQuery = jsonObject.getString("contact_order_query");
                String emailOrderQuery = jsonObject.getString("email_order_query");


                progress_bar_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);


                // The email value is passed as the first format argument and the contact value as
                // the second, in the order the string resource expects them.
                String linkText = getString(R.string.bulk_order_3, emailOrderQuery, contactOrderQuery);

                txt_bulk_order3.setText(BaseActivity.fromHtml(linkText));
                // Linkify.ALL turns web addresses, email addresses and phone numbers in the
                // rendered text into tappable links.
                Linkify.addLinks(txt_bulk_order3, Linkify.ALL);

            }

        } catch (Exception e) {
            // A malformed reply or a missing key is logged, and the content is shown without the
            // third paragraph.
            e.printStackTrace();
            progress_bar_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer();


        // Broadcasts TabType.NONE under the TAB_FILTER action each time the screen resumes, so
        // receivers of that action are told no tab applies.
        Intent intent = new Intent(Constant.TAB_FILTER);
        intent.putExtra(Constant.TabType, TabType.NONE);
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setToolbarTitle(true, R.string.app_name);

    }
}
