/*
 * Shows a paged list of coupons fetched from the server and hands the chosen coupon code back to
 * the activity that opened this screen. onCreate sets up the toolbar and a connectivity check;
 * when online, initalize wires a RecyclerView and requests page 1 through WebserviceExecutor,
 * whose onSuccess callback with request code 105 passes the JSON to parseCouponResponse. Scrolling
 * to the bottom requests the next page while fewer coupons are held than the server's total;
 * isLoading blocks overlapping requests, and isFirstInstance decides whether a response starts a
 * new list and adapter or appends to the existing ones. Tapping a row returns RESULT_OK with a
 * "coupon_code" extra, and tapping a row's terms link opens a bottom sheet with that coupon's
 * terms.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.PopupBottomSheet;
import sg.raldavan.users.model.CouponModel;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class ApplyCoupon extends BaseActivity implements WebserviceInterface {

    /**
     * Passed with every request to the executor.
     */
    final String TAG = getClass().getName();
    RecyclerView recyclerView;
    ApplyCouponAdapter adapter;
    TextView txt_no_record;
    /**
     * The adapter is built with this same list object on the first load, and later pages add to
     * it, so the adapter and the activity share one list.
     */
    ArrayList<CouponModel> couponList;
    /**
     * Reset to 1 in initalize and increased by one before each scroll-triggered request, so it
     * always names the page being asked for.
     */
    int current_page = 1;
    int next_page;
    /**
     * The server's total coupon count; compared with couponList.size() to tell whether more pages
     * remain.
     */
    int totalResult;
    LinearLayout progress_bar_layout;
    /**
     * Stays true until the first scroll-triggered load; while true, a successful response builds a
     * fresh list and a new adapter instead of appending.
     */
    boolean isFirstInstance = true;
    /**
     * Set in couponRequest and cleared at the start of parseCouponResponse, so only one page
     * request is in flight from scrolling.
     */
    boolean isLoading;

    WebserviceExecutor webserviceExecutor;
    Context mContext;
    Activity mActivity;

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen; the item is still passed to super, whose
        // return value is used.
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        sendAnylaticToFacebook(mActivity, "WhyQ Android ApplyCoupon");
        setContentView(R.layout.apply_coupon);

        // The executor gets this activity as its WebserviceInterface, so responses arrive in
        // onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

        setToolbar();

        setNoInternetLogic();

    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = (FrameLayout) findViewById(R.id.no_internet_layout);
        FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);
        TextView txt_retry = (TextView) findViewById(R.id.txt_retry);
        // OR-ing the underline flag keeps the view's existing paint flags while adding an
        // underline.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Each press of the retry link repeats this check, and a successful check runs initalize
        // again.
        checkInternet(no_internet_layout, content_layout);

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Switches between the offline layout and the content layout; only the connected branch starts
     * loading coupons.
     */
    private void checkInternet(FrameLayout no_internet_layout, FrameLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        txt_no_record = (TextView) findViewById(R.id.txt_no_record);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progress_bar_layout = (LinearLayout) findViewById(R.id.progress_bar_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();

                // Without this guard a second bottom-scroll during a request would advance
                // current_page again and skip a page.
                if (isLoading) {
                    return;
                }
                // Example: total 25 and 10 coupons held, so page 2 is requested with a footer row
                // shown; once all 25 are held, the footer is cleared and nothing is requested.
                if (couponList.size() < totalResult) {
                    // From here on, responses append to couponList instead of replacing it.
                    isFirstInstance = false;
                    current_page = current_page + 1;
                    adapter.setTypeFooter(true);
                    // The change is posted rather than notified at once because RecyclerView does
                    // not allow adapter updates from inside a scroll callback.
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

        // Starts from the first page before the initial request.
        current_page = 1;
        couponRequest();
    }

    private void couponRequest() {
        // Request code 105 is what onSuccess matches to route the response back to
        // parseCouponResponse; the final false is passed as the executor's loader flag.
        isLoading = true;
        sendDataOnServer(new RequestParams(new CmdFactory(mActivity).couponListCmd(String.valueOf(current_page))), MyApplication.COUPON_LIST, WhyQWebService.POST, 105, false);
    }

    //===========================================  WEBSERVICE METHODS ===========================//

    private void sendDataOnServer(RequestParams params, String url, int type, int code, boolean loader) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, type, code, loader);
    }

    @Override
    public void onSuccess(int request_code, String response) {
        // Responses with any other request code are ignored.
        if (request_code == 105) {
            parseCouponResponse(response);
        }
    }

    private void parseCouponResponse(String response) {
        // Cleared before parsing so that even a failed or error response lets the next
        // bottom-scroll request again.
        isLoading = false;
        try {
            JSONObject responses = new JSONObject(response);
            int status = responses.getInt("status");
            // Status 1 carries coupon data; any other status carries a "message" to show instead.
            if (status == 1) {
                recyclerView.setVisibility(View.VISIBLE);
                progress_bar_layout.setVisibility(View.GONE);
                next_page = responses.getInt("next_page");
                totalResult = responses.getInt("total");
                // Only the first load creates the list; later pages add to the existing one.
                if (isFirstInstance)
                    couponList = new ArrayList<CouponModel>();
                JSONArray jsonArray = responses.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    CouponModel couponModel = new CouponModel();
                    // getString throws when name, couponCode, expired_on or status is missing,
                    // sending the whole response to the catch block; the optString fields fall
                    // back to an empty string.
                    couponModel.setName(jsonArray.getJSONObject(j).getString("name"));
                    couponModel.setCouponCode(jsonArray.getJSONObject(j).getString("couponCode"));
                    couponModel.setDiscount_amount(jsonArray.getJSONObject(j).optString("discount_value"));
                    couponModel.discount_text = jsonArray.getJSONObject(j).optString("discount_text");
                    couponModel.setDescription(jsonArray.getJSONObject(j).optString("description"));
                    couponModel.setTag(jsonArray.getJSONObject(j).optString("tag"));
                    couponModel.setCoupon_type(jsonArray.getJSONObject(j).optString("coupon_type"));
                    couponModel.setExpired_on(jsonArray.getJSONObject(j).getString("expired_on"));
                    couponModel.setStatus(jsonArray.getJSONObject(j).getString("status"));
                    // Image and terms are copied only when their keys are present.
                    if (jsonArray.getJSONObject(j).has("coupon_display_img"))
                        couponModel.setCoupon_display_img(jsonArray.getJSONObject(j).getString("coupon_display_img"));
                    if (jsonArray.getJSONObject(j).has("terms_conditions"))
                        couponModel.setTerms_conditions(jsonArray.getJSONObject(j).getString("terms_conditions"));

                    couponList.add(couponModel);
                }

                // The first load attaches a new adapter; later loads keep the same adapter and
                // point it at the grown list.
                if (isFirstInstance) {
                    adapter = new ApplyCouponAdapter(mActivity, couponList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setDataChange(couponList);
                }
                // Removes the loading footer now that the page has arrived.
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            } else {
                String message = responses.getString("message");
                txt_no_record.setText(message);
                // The server message becomes the empty-state text only when no list is shown yet;
                // with an adapter already present the text is set but stays hidden.
                if (adapter == null) {
                    txt_no_record.setVisibility(View.VISIBLE);
                    progress_bar_layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse error the spinner is hidden; with no list a generic error is shown,
            // otherwise just the footer row is removed.
            progress_bar_layout.setVisibility(View.GONE);
            if (adapter == null) {
                txt_no_record.setText(R.string.something_went_wrong);
                txt_no_record.setVisibility(View.VISIBLE);
            } else {
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //===========================================  PROMO LIST ADAPTER ============================//
    public class ApplyCouponAdapter extends BaseAdapter {
        /**
         * Binds coupons to rows and, while typeFooter is set, appends one extra progress row after
         * the last coupon.
         */
        private ArrayList<CouponModel> list;
        private LayoutInflater inflater;
        private final int TYPE_ITEM = 1;
        private final int TYPE_FOOTER = 2;
        private boolean typeFooter;

        public ApplyCouponAdapter(Context context, ArrayList<CouponModel> list) {
            super(context);
            this.list = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Only swaps the reference; the caller notifies the RecyclerView afterwards.
         */
        public void setDataChange(ArrayList<CouponModel> list) {
            this.list = list;
        }

        public void setTypeFooter(boolean typeFooter) {
            this.typeFooter = typeFooter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Coupon rows use the promotion cell layout and the footer uses the progress layout.
            if (viewType == TYPE_ITEM) {
                view = inflater.inflate(R.layout.cell_promotion_new, parent, false);
                return new ViewHolder(view);
            } else if (viewType == TYPE_FOOTER) {
                view = inflater.inflate(R.layout.progress_item, parent, false);
                return new Footer(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Footer rows need no binding, so only coupon rows are filled in.
            if (holder instanceof ViewHolder) {
                final CouponModel item = list.get(position);
                final ViewHolder viewHolder = ((ViewHolder) holder);
                viewHolder.txt_amount.setText(item.discount_text);
                viewHolder.txt_promo_code.setText(item.getCouponCode());
                viewHolder.txt_offer_label.setText(item.getName());

                // The literal text "null", which optString gives for a JSON null value, is treated
                // like an empty description.
                if (!item.getDescription().isEmpty() && !item.getDescription().equalsIgnoreCase("null")) {
                    ((ViewHolder) holder).txt_coupon_desc.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).txt_coupon_desc.setText(item.getDescription());
                } else {
                    ((ViewHolder) holder).txt_coupon_desc.setVisibility(View.GONE);
                }

                // Keeps the tag label drawn above overlapping siblings in the cell.
                viewHolder.txt_coupon_type.bringToFront();

                // INVISIBLE rather than GONE keeps the image's space so rows without an image keep
                // the same layout.
                if (item.getCoupon_display_img().isEmpty()) {
                    viewHolder.img_coupon_img.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.img_coupon_img.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.getCoupon_display_img(), viewHolder.img_coupon_img, MyApplication.options_small);
                }

                if (!item.getTerms_conditions().isEmpty() && !item.getTerms_conditions().equalsIgnoreCase("null")) {
                    viewHolder.txt_terms.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txt_terms.setVisibility(View.GONE);
                }
                // Set on each bind; OR-ing the same flag again leaves it unchanged.
                viewHolder.txt_terms.setPaintFlags(viewHolder.txt_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // A non-empty status shows the status label and greys the code's background; an
                // empty status keeps the yellow background.
                if (item.getStatus().isEmpty()) {
                    viewHolder.txt_status.setVisibility(View.GONE);
                    viewHolder.txt_promo_code.setBackgroundResource(R.drawable.rounded_corner_textview_yellow);
                } else {
                    viewHolder.txt_status.setVisibility(View.VISIBLE);
                    viewHolder.txt_promo_code.setBackgroundResource(R.drawable.rounded_corner_textview_grey);
                }

                String couponType = item.getTag();
                // The tag label is hidden when the tag is empty or the text "null".
                if (couponType.isEmpty() || couponType.equals("null")) {
                    viewHolder.txt_coupon_type.setVisibility(View.GONE);
                } else {
                    viewHolder.txt_coupon_type.setVisibility(View.VISIBLE);
                    viewHolder.txt_coupon_type.setText(couponType);
                }
                // The expiry text is inserted into the expire_on format string.
                viewHolder.txt_expire_date.setText(mContext.getString(R.string.expire_on, item.getExpired_on()));


            }
        }


        @Override
        public int getItemCount() {
            // Example: 10 coupons with the footer on gives 11 rows, and position 10 is the footer.
            if (typeFooter) {
                return list.size() + 1;
            } else {
                return list.size();
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Only the position just past the last coupon becomes the footer, and only while
            // typeFooter is set.
            return typeFooter && position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt_coupon_type, txt_coupon_desc, txt_amount, txt_promo_code, txt_offer_label, txt_status, txt_expire_date, txt_terms;
            ImageView img_coupon_img;

            private ViewHolder(final View itemView) {
                super(itemView);
                txt_coupon_type = (TextView) itemView.findViewById(R.id.txt_coupon_type);
                txt_coupon_desc = (TextView) itemView.findViewById(R.id.txt_coupon_desc);
                txt_amount = (TextView) itemView.findViewById(R.id.txt_amount);
                txt_promo_code = (TextView) itemView.findViewById(R.id.txt_promo_code);
                txt_offer_label = (TextView) itemView.findViewById(R.id.txt_offer_label);
                txt_status = (TextView) itemView.findViewById(R.id.txt_status);
                img_coupon_img = (ImageView) itemView.findViewById(R.id.img_coupon_img);
                txt_expire_date = (TextView) itemView.findViewById(R.id.txt_expire_date);
                txt_terms = (TextView) itemView.findViewById(R.id.txt_terms);
                // getAdapterPosition is read at click time so the tapped row maps to the right
                // coupon after list changes.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        gotoCart(list.get(getAdapterPosition()).getCouponCode());
                    }
                });

                txt_terms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The bottom sheet's title is the coupon code in upper case and its body
                        // is the terms text.
                        goToPopupFragment(list.get(getAdapterPosition()).getCouponCode().toUpperCase(), list.get(getAdapterPosition()).getTerms_conditions());
                    }
                });


            }
        }

        private class Footer extends RecyclerView.ViewHolder {

            private Footer(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Reuses the launching intent as the result, so the caller gets its own extras back plus
     * "coupon_code"; the transition call after finish sets the closing animation.
     */
    private void gotoCart(String coupon_code) {
        Intent intent = getIntent();
        intent.putExtra("coupon_code", coupon_code);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * The fragment reads its text from the "title" and "content" arguments.
     */
    public void goToPopupFragment(String title, String body) {
        PopupBottomSheet fragment = PopupBottomSheet.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", body);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "popup_bottom_sheet");
    }
}
