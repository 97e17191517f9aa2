/*
 * Shows the user's referral code with buttons that share a stored referral message, loads a list
 * of coupons from the server, and lets the user apply a promo code they type or pick from the
 * list. onViewCreated creates the executor and runs a connectivity check with retry. When the
 * device is online, initalize binds the views and sends the first coupon-list request. Replies
 * arrive in onSuccess by request tag: 105 fills the list and 176 reports an applied code. A
 * successful apply resets paging and reloads the list from page 1. The fields current_page,
 * isFirstInstance and couponList carry paging state between a request and its reply.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.CouponListAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.ApplyCouponModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class RefPromotionFragmentNewDesign extends BaseFragment implements WebserviceInterface {
    View view;
    Activity mActivity;
    Context mContext;
    /**
     * Views stay null until initalize runs after a successful connectivity check.
     */
    ImageView img_whatsapp, img_facebook, img_sms, img_email;
    Button btn_apply;
    LinearLayout progress_bar_layout, internet_content_layout;
    TextView txt_referral_code;
    WebserviceExecutor webserviceExecutor;
    /**
     * The discount amounts are read from AppData in initalize; friendDiscountAmt and
     * customerDiscountAmt start as empty strings until then.
     */
    String referralCode, friendDiscountAmt = "", customerDiscountAmt = "";
    RecyclerView recyclerView;
    /**
     * Page number sent with the next coupon-list request; it is reset to 1 before a fresh load.
     */
    int current_page = 1;
    private CouponListAdapter adapter;
    /**
     * While true, each coupon reply clears couponList and builds a new adapter; while false, rows
     * are appended and the existing adapter is updated.
     */
    boolean isFirstInstance = true;
    /**
     * Holds the coupon rows; the adapter is built on this same list instance.
     */
    ArrayList<ApplyCouponModel> couponList = new ArrayList<>();
    /**
     * next_page and totalResult hold the values from the most recent successful coupon reply.
     */
    int next_page;
    TextView txt_ref_amt;
    int totalResult;
    EditText et_promo_code;

    /**
     * Registers for options-menu callbacks from the host activity.
     */
    public RefPromotionFragmentNewDesign() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before onViewCreated hands it to the WebserviceExecutor, which the
        // fragment lifecycle guarantees.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the profile fragment, the layout is inflated again each time the view is created,
        // and onViewCreated repeats the setup for the new view.
        return inflater.inflate(R.layout.fragement_ref_promotion_new_design, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.view = view;
        mActivity = getActivity();
        // The executor gets this fragment as its callback, so replies come back to onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, RefPromotionFragmentNewDesign.this);
        setNoInternetLogic();
    }

    private void setNoInternetLogic() {
        // content_layout here is the same internet_content_layout view that initalize binds to a
        // field and hides while the first coupon load runs.
        FrameLayout no_internet_layout = this.view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = this.view.findViewById(R.id.internet_content_layout);
        // The local TextView named view hides the view field inside this method; the listener's
        // own parameter is also named view.
        TextView view = this.view.findViewById(R.id.txt_retry);
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying re-runs the whole check; when online, initalize runs again and re-binds
                // every listener and re-requests page 1.
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            // initalize immediately hides this layout again and shows the progress layout until
            // the first coupon reply arrives.
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        img_whatsapp = view.findViewById(R.id.img_whatsapp);
        img_facebook = view.findViewById(R.id.img_facebook);
        img_sms = view.findViewById(R.id.img_sms);
        img_email = view.findViewById(R.id.img_email);
        btn_apply = view.findViewById(R.id.btn_apply);
        txt_referral_code = view.findViewById(R.id.txt_referral_code);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The layout manager must be set before an adapter is attached in parseCouponResponse.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        et_promo_code = view.findViewById(R.id.et_promo_code);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        internet_content_layout = view.findViewById(R.id.internet_content_layout);
        txt_ref_amt = view.findViewById(R.id.txt_ref_amt);
        friendDiscountAmt = AppData.getString(getActivity(), "FRIEND_DISCOUNT_AMT");
        customerDiscountAmt = AppData.getString(getActivity(), "CUSTOMER_DISCOUNT_AMT");
        // The explanatory referral text comes from the value stored under REFERRAL_TEXT, not from
        // a resource.
        txt_ref_amt.setText(AppData.getString(mActivity, "REFERRAL_TEXT"));
        txt_referral_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(txt_referral_code.getText().toString());
                vibrate();
                Toast.makeText(mActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
        // The stored referral code is shown in upper case; the copied text is the displayed,
        // upper-cased value.
        referralCode = AppData.getString(mActivity, "referral_code").toUpperCase();
        txt_referral_code.setText(referralCode);
        // Hides the content and shows the spinner until parseCouponResponse reveals the content
        // again.
        progress_bar_layout.setVisibility(View.VISIBLE);
        internet_content_layout.setVisibility(View.GONE);
        current_page = 1;
        couponRequest();
        //keyboard dismiss
        // call if keyboard open on that time click ouside any view  then keyboard hide perfrom this operation
        keyboardDetector(view, mActivity);
        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WhatsApp goes through sendAppMsg, which targets the package directly and falls
                // back to a toast if the app is missing.
                sendAppMsg("com.whatsapp");
            }
        });

        img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMessage is passed as both the subject and the url argument.
                shareFacebook(mActivity, getMessage(), getMessage());
            }
        });
        img_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mailto: data limits the chooser to apps that handle email addresses; the
                // recipient list holds one empty string, so the user fills in the address.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setType("plain/html");
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                email.putExtra(Intent.EXTRA_SUBJECT, "Refer & Earn");
                email.putExtra(Intent.EXTRA_TEXT, getMessage());
                startActivity(Intent.createChooser(email, ""));
            }
        });
        img_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a default SMS app is set, the share is pinned to it; when the call returns
                // null, the system picks from every app that accepts plain-text ACTION_SEND.
                String defaultApplication = Telephony.Sms.getDefaultSmsPackage(mActivity);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getMessage());
                if (defaultApplication != null) {
                    sendIntent.setPackage(defaultApplication);
                }
                startActivity(sendIntent);
            }
        });
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCouponReq();
            }
        });
    }

    /**
     * Hides the keyboard, then validates the trimmed code; for example, "  ab12 " is sent as
     * "ab12", and whitespace alone only shows the empty-field snackbar.
     */
    private void applyCouponReq() {
        hideSoftKeyboard();
        String promoCode = et_promo_code.getText().toString().trim();
        if (promoCode.isEmpty()) {
            Constant.showSnackBar(getActivity(), getString(R.string.promo_code_field_is_empty));
        } else {
            CmdFactory factory = new CmdFactory(mActivity);
            HashMap<String, String> params = factory.applyCouponCmd(promoCode);
            // Sent with tag 176 and show_dialog_background true, while the list request passes
            // false.
            sendDataOnServer(params, MyApplication.APPLY_COUPON, 1, 176, true);
        }
    }

    /**
     * Requests coupon-list page current_page with tag 105; the reply is handled by
     * parseCouponResponse.
     */
    private void couponRequest() {
        CmdFactory factory = new CmdFactory(mActivity);
        HashMap<String, String> params = factory.getAllCouponListCmd(String.valueOf(current_page));
        sendDataOnServer(params, MyApplication.COUPON_LIST, 1, 105, false);
    }

    // Send data on server
    private void sendDataOnServer(HashMap<String, String> params, String url, int NET_TYPE, int requestTag, boolean show_dialog_background) {
        // An empty string is passed as the log tag name.
        webserviceExecutor.sendDataOnServer("", params, url, NET_TYPE, requestTag, show_dialog_background);

    }

    // Response on success
    @Override
    public void onSuccess(int requestTag, String response) {
        // Tag 176 is a promo-code apply and tag 105 is a coupon-list page; other tags are ignored.
        switch (requestTag) {
            case 176:
                parsePromoCodeResponse(response);
                break;

            case 105:
                // Manage response
                parseCouponResponse(response);
                break;
        }
    }

    private void parsePromoCodeResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any parse failure is caught and printed, and the promo field keeps its text.
            int status = jsonObject.getInt("status");
            String message = jsonObject.optString("message");
            if (status == 1) {
                Constant.showSnackBar(mActivity, message);
                // On success the field is cleared and paging is reset to a fresh page-1 load, so
                // the list is rebuilt from scratch.
                et_promo_code.setText("");
                isFirstInstance = true;
                current_page = 1;
                couponRequest();
            } else {
                // On failure the server message is shown and the entered code is left in place for
                // editing.
                Constant.showSnackBar(mActivity, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Manage coupon response
    private void parseCouponResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only status 1 reveals the list; otherwise the content is shown only if no adapter
            // exists yet, so the first load does not stay stuck on the spinner.
            if (jsonObject.getInt("status") == 1) {
                recyclerView.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);
                internet_content_layout.setVisibility(View.VISIBLE);
                // getInt throws when next_page or total is missing, which aborts the update after
                // the layouts have already been switched to visible.
                next_page = jsonObject.getInt("next_page");
                totalResult = jsonObject.getInt("total");
                if (isFirstInstance) {
                    couponList.clear();
                }
                // optJSONArray returns null when data is absent or is not an array, which sends
                // the reply to the no-data branch.
                if (jsonObject.optJSONArray("data") != null) {
                    JSONArray jsonArr_coupon = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<ApplyCouponModel>>() {
                    }.getType();
                    // Gson maps each array element onto ApplyCouponModel using the field types of
                    // that class.
                    ArrayList<ApplyCouponModel> listTemp = gson.fromJson(jsonArr_coupon.toString(), listType);

                    couponList.addAll(listTemp);

                    if (isFirstInstance) {
                        // The adapter receives this fragment, which exposes onItemClicked and
                        // goToPopupFragment as public methods.
                        adapter = new CouponListAdapter(getActivity(), couponList, this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setDataChange(couponList);
                    }
                    // The footer row is turned off before notifying, so the list ends without a
                    // footer after each load.
                    adapter.setTypeFooter(false);
                    adapter.notifyDataSetChanged();
                } else {
                    jsonObject.getString("message");
                    if (adapter == null) {
                        progress_bar_layout.setVisibility(View.GONE);
                        internet_content_layout.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                jsonObject.getString("message");
                if (adapter == null) {
                    progress_bar_layout.setVisibility(View.GONE);
                    internet_content_layout.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Targets one package with a text share; when that app is not installed, startActivity throws
     * and the catch opens the Facebook website for Facebook packages or shows a toast for any
     * other.
     */
    public void sendAppMsg(String whichApp) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/html");
        email.setPackage(whichApp);
        try {
            email.putExtra(Intent.EXTRA_TEXT, getMessage());
            startActivity(email);
        } catch (Exception e) {
            e.printStackTrace();
            if (whichApp.contains("facebook")) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com")));
            } else {
                Toast.makeText(getActivity(), "App not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every share channel sends the text stored under REFERRAL_SHARE_TEXT.
     */
    public String getMessage() {
        String appShareContent = AppData.getString(mActivity, "REFERRAL_SHARE_TEXT");
        return appShareContent;
    }

    /**
     * Puts the chosen coupon's code into the promo field and applies it exactly as if the user had
     * typed it.
     */
    public void onItemClicked(ApplyCouponModel detail) {
        et_promo_code.setText(detail.getCouponCode());
        applyCouponReq();
    }

    // Go to popup fragment
    public void goToPopupFragment(String title, String content) {
        PopupBottomSheet frag = PopupBottomSheet.newInstance();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        frag.setArguments(args);
        frag.show(getChildFragmentManager(), "popup_bottom_sheet");

    }

    /**
     * Finds the Facebook app among the activities that accept a plain-text share and targets it
     * directly; if none matches, opens the web sharer in a browser instead.
     */
    public static void shareFacebook(Activity context, String subject, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        boolean facebookAppFound = false;
        // Flag 0 lists every activity that matches the share intent; the first whose package name
        // contains com.facebook.katana wins.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                ActivityInfo activity = info.activityInfo;
                ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setComponent(componentName);
                facebookAppFound = true;
                break;
            }
        }
        if (!facebookAppFound) {
            // The url argument is appended as given; for example, "abc" becomes sharer.php?u=abc.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        context.startActivity(shareIntent);
    }


}
