/*
 * Shows a paged list of coupons and lets the user apply a promo code, either typed into the field
 * or picked from the list. onCreateView builds the view once and requests page 1. Its scroll
 * listener asks for further pages while fewer coupons are held than the server's total. Every
 * request goes through one WebserviceExecutor, and each reply comes back to onSuccess keyed by
 * request code: 105 for the coupon list and 176 for applying a code. isFirstInstance decides
 * whether a list reply starts a new couponList and adapter or appends to the existing ones. A
 * successful apply resets paging and reloads page 1.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.CouponListAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.ApplyCouponModel;
import sg.raldavan.users.model.CouponModel;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class PromotionFragment extends BaseFragment implements WebserviceInterface {

    final String TAG = this.getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    RecyclerView recyclerView;
    LinearLayout progress_bar_layout;
    WebserviceExecutor webserviceExecutor;
    ArrayList<ApplyCouponModel> couponList;
    /**
     * Page number sent with each coupon list request. It starts at 1 and is raised by one for each
     * load-more.
     */
    int current_page = 1;
    /**
     * True while a coupon list request is waiting for its response.
     */
    boolean isLoading = false;
    /**
     * When true, the next list reply replaces couponList and builds a new adapter. When false, the
     * reply is appended to the current list.
     */
    boolean isFirstInstance = true;
    int next_page;
    /**
     * Total coupon count reported by the server. The scroll listener compares it with
     * couponList.size() to decide whether another page exists.
     */
    int totalResult;
    private CouponListAdapter adapter;
    EditText ed_promo_code;
    TextView txt_apply;
    TextView txt_no_record;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView returns the same view
        // without re-running setup or sending another request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_promotion, container, false);
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Promotion Screen");
            txt_no_record=view.findViewById(R.id.txt_no_record);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(mLayoutManager);

            ed_promo_code = (EditText) view.findViewById(R.id.ed_promo_code);
            txt_apply = (TextView) view.findViewById(R.id.txt_apply);


            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    // Skips the bottom-of-list event while a list request is outstanding, so one
                    // scroll does not queue duplicate page requests.
                    if (isLoading) {
                        return;
                    }
                    // Example: with 20 coupons held and totalResult 25, the next page is
                    // requested. Once 25 are held, the footer is switched off instead.
                    if (couponList.size() < totalResult) {
                        // Marks the coming reply as an extra page, so parseCouponResponse appends
                        // to couponList instead of replacing it.
                        isFirstInstance = false;
                        current_page++;
                        adapter.setTypeFooter(true);
                        // The adapter refresh that shows the footer is posted, so it runs after
                        // the current scroll callback has finished rather than inside it.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        couponRequest();
                    } else {
                        adapter.setTypeFooter(false);
                    }
                }
            });

            current_page = 1;
            couponRequest();
            keyboardDetector(view, mActivity);

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on each resume, and each attachment replaces the previous one.
        txt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCouponReq();
            }
        });
        ed_promo_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 6 is EditorInfo.IME_ACTION_DONE, so pressing Done on the keyboard
                // applies the code the same way the apply button does.
                if (actionId == 6){
                    applyCouponReq();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    private void applyCouponReq() {
        hideSoftKeyboard();
        String coup = ed_promo_code.getText().toString().trim();

        // The code is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        if (coup.isEmpty()) {
            Constant.showSnackBar(getLifecycleActivity(), getString(R.string.promo_code_field_is_empty));
        } else {
            // Sent with request code 176 and a progress dialog. The reply is handled by
            // parsePromoCodeResponse.
            sendDataOnServer(new RequestParams(new CmdFactory(mActivity).applyCouponCmd(coup)), MyApplication.APPLY_COUPON, WhyQWebService.POST, 176, true);
        }
    }


    private void couponRequest() {
        // Set before sending and cleared only when a 105 reply reaches onSuccess.
        isLoading = true;
        sendDataOnServer(new RequestParams(new CmdFactory(mActivity).couponListCmd(String.valueOf(current_page))), MyApplication.COUPON_LIST, WhyQWebService.POST, 105, false);
    }

    /**
     * Tags every call with this class name before handing it to the shared executor.
     */
    private void sendDataOnServer(RequestParams jsonParams, String url, int method, int requestCode, boolean showPD) {
        webserviceExecutor.sendDataOnServer(TAG, jsonParams, url, method, requestCode, showPD);
    }


    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 105:
                // Clears the loading flag before parsing, so the next scroll can request again
                // even if parsing then fails.
                isLoading = false;
                parseCouponResponse(response);
                break;
            case 176:
                parsePromoCodeResponse(response);
                break;
        }
    }

    private void parsePromoCodeResponse(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);
            int status = mainObj.getInt("status");
            String message = mainObj.optString("message");

            // On status 1, the field is cleared and the list is reloaded from page 1 as a fresh
            // list. In both cases the server's message is shown.
            if (status == 1) {
                Constant.showSnackBar(mActivity, message);
                ed_promo_code.setText("");
                isFirstInstance = true;
                current_page = 1;
                couponRequest();
            } else {
                Constant.showSnackBar(mActivity, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCouponResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // Only status 1 updates paging values. Any other status shows the server message
            // instead.
            if (obj.getInt("status") == 1) {
                recyclerView.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);
                next_page = obj.getInt("next_page");
                totalResult = obj.getInt("total");
                if (isFirstInstance) {
                    couponList = new ArrayList<>();
                }
                // optJSONArray returns null when "data" is absent or not an array. That case falls
                // to the message branch below.
                if (obj.optJSONArray("data") != null) {
                    JSONArray mainArray = obj.getJSONArray("data");
                    for (int i = 0; i < mainArray.length(); i++) {
                        ApplyCouponModel model = new ApplyCouponModel();
                        // The getString calls for name, couponCode, expired_on and status throw if
                        // the key is missing. The exception ends parsing of the whole reply at the
                        // catch below.
                        model.setName(mainArray.getJSONObject(i).getString("name"));
                        model.setCouponCode(mainArray.getJSONObject(i).getString("couponCode"));
                        model.setDiscount_amount(mainArray.getJSONObject(i).optString("discount_value"));
                        model.discount_text = mainArray.getJSONObject(i).optString("discount_text");
                        model.setDescription(mainArray.getJSONObject(i).optString("description"));
                        model.setTag(mainArray.getJSONObject(i).optString("tag"));
                        model.setCoupon_type(mainArray.getJSONObject(i).optString("coupon_type"));
                        model.setExpired_on(mainArray.getJSONObject(i).getString("expired_on"));
                        model.setStatus(mainArray.getJSONObject(i).getString("status"));
                        // Image and terms are read only when present, so the model keeps its
                        // defaults for coupons without them.
                        if (mainArray.getJSONObject(i).has("coupon_display_img")) {
                            model.setCoupon_display_img(mainArray.getJSONObject(i).getString("coupon_display_img"));
                        }
                        if (mainArray.getJSONObject(i).has("terms_conditions")) {
                            model.setTerms_conditions(mainArray.getJSONObject(i).getString("terms_conditions"));
                        }
                        couponList.add(model);
                    }
                    // The first page creates and attaches the adapter. Later pages pass the same
                    // growing list to the existing adapter.
                    if (isFirstInstance) {
                        adapter = new CouponListAdapter(getLifecycleActivity(), couponList, PromotionFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setDataChange(couponList);
                    }
                    // Hides the loading footer that the scroll listener showed.
                    adapter.setTypeFooter(false);
                    adapter.notifyDataSetChanged();
                } else {
                    String message = obj.getString("message");
                    txt_no_record.setText(message);
                    // The no-record message is shown only when no list has been loaded yet. An
                    // already displayed list stays visible.
                    if (adapter == null) {
                        txt_no_record.setVisibility(View.VISIBLE);
                        progress_bar_layout.setVisibility(View.GONE);
                    }
                }
            } else {
                String message = obj.getString("message");
                txt_no_record.setText(message);
                if (adapter == null) {
                    txt_no_record.setVisibility(View.VISIBLE);
                    progress_bar_layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the chosen coupon's code into the field and applies it through the same path as the
     * button, including the empty check.
     */
    public void onItemClicked(CouponModel model) {
        ed_promo_code.setText(model.getCouponCode());
        applyCouponReq();
    }

    /**
     * Opens a bottom sheet whose "title" and "content" arguments carry the given strings, shown
     * through the child fragment manager.
     */
    public void goToPopupFragment(String title, String content) {
        PopupBottomSheet bottomSheet = PopupBottomSheet.newInstance();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        bottomSheet.setArguments(args);
        bottomSheet.show(getChildFragmentManager(), "popup_bottom_sheet");
    }
}
