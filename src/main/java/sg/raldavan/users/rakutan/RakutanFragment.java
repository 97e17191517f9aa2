/*
 * Shows a date-paged list of menu items from the server and lets the user step between dates,
 * filter by category and add items to the cart. onCreateView inflates once, and initalize binds
 * the views, then after a delay sends the times request (code 128). Each reply comes back through
 * onSuccess, which routes it by request code to a parser. parseRakutanTimeResponse stores dates,
 * mealData, messageData and categories, then renders the entry at datesPosition. Clicking an item
 * sends a can-order check (129), which opens the add-on dialog; that dialog calls back
 * onItemAdded, which sends the add-to-cart request (130) and may then offer an optional-item
 * sheet.
 */
package sg.raldavan.users.rakutan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddItemInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.AddOptionalItemBottomSheet;
import sg.raldavan.users.fragment.AdonDialogFragment;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.model.ReqModel;
import sg.raldavan.users.parser.WhyQPicksParser;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class RakutanFragment extends BaseFragment implements View.OnClickListener, WebserviceInterface, AddItemInterface {


    /**
     * Built with this fragment as its WebserviceInterface, so every reply returns through
     * onSuccess tagged with the request code passed to sendDataOnServer.
     */
    WebserviceExecutor webserviceExecutor;
    Context mContext;

    /**
     * Deleting cart items is not handled on this screen, so the AddItemInterface callback is left
     * empty.
     */
    @Override
    public void onItemDelete(String cartId) {

    }

    Activity mActivity;
    View view;
    RecyclerView recyclerView;
    TextView btn_next, btn_prev;
    LinearLayout progress_bar_layout;
    TextView txt_date, txt_no_record, txt_simple_header;
    /**
     * Runtime class name, passed with every request so the executor can tell which screen sent it.
     */
    final String TAG = this.getClass().getName();
    final int RAKUTAN_TIME_REQUEST = 101, CAN_ORDER_RAKUTEN = 102, ADD_CART_REQ = 103;
    /**
     * Date strings for the current result; datesPosition indexes this array, and the same strings
     * are the keys of mealData.
     */
    JSONArray dates;
    /**
     * Subset of dates that setDateText draws in the light colour.
     */
    JSONArray datesInOrder;
    JSONArray db_array_category;
    /**
     * Read by position alongside dates, so entry i holds the reminder for dates[i].
     */
    JSONArray messageData;
    EditText et_search;
    LinearLayout ll_food_type, ll_message;
    RelativeLayout ll_dates;
    TextView txt_message;

    ReqModel reqModel;
    ImageView img_filter;
    final int ADONS_FRAGMENT = 10001;
    private ArrayList<InfoFoodMenu> arrayList = new ArrayList<>();
    JSONObject mealData;
    /**
     * Index of the date on screen. It survives reloads such as a filter change unless the new
     * dates array is shorter or missing.
     */
    int datesPosition = 0;
    ConstraintLayout constraintLayoutDeliveryAddress;
    private int cartCount = 0;
    int entertain_notes = 0;
    /**
     * Stops a second add-on dialog opening while one is showing; set in openAddonDailogue and
     * cleared by onDismiss.
     */
    boolean isAddOnDialogVisible = false;
    /**
     * Checkbox states from the last applied filter, by position in the title array the filter
     * dialog builds.
     */
    ArrayList<Boolean> selectedFilter = new ArrayList<>();
    boolean status[];
    /**
     * Item most recently clicked; openAddonDailogue reads it when the 129 reply is handled.
     */
    InfoFoodMenu model;
    /**
     * Static view passed to the fly-to-cart animation after a successful add.
     */
    public static ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a view recreated from the back stack reuses it and does
        // not repeat initalize or the first request.
        if (view == null) {
            view = inflater.inflate(R.layout.rakutan_fragment, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            initalize();
        }
        return view;
    }

    private void initalize() {
        // These header views belong to the hosting activity's layout, not this fragment's, which
        // lets onResume show and hide them.
        et_search = getActivity().findViewById(R.id.et_search);
        constraintLayoutDeliveryAddress = getActivity().findViewById(R.id.constraintLayoutDeliveryAddress);
        txt_simple_header = getActivity().findViewById(R.id.txt_simple_header);
        img_filter = getActivity().findViewById(R.id.img_filter);

        ll_dates = (RelativeLayout) view.findViewById(R.id.ll_dates);
        ll_food_type = (LinearLayout) view.findViewById(R.id.ll_food_type);
        ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_message = (TextView) view.findViewById(R.id.txt_message);
        btn_prev = (TextView) view.findViewById(R.id.btn_prev);
        btn_next = (TextView) view.findViewById(R.id.btn_next);
        progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        txt_no_record = view.findViewById(R.id.txt_no_record);
        txt_no_record.setVisibility(View.GONE);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);




        // The first load is delayed by MyApplication.Loading_time; "[]" is an empty category list,
        // the same value Clear Filter sends.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRakutanTimes("[]");
            }
        }, MyApplication.Loading_time);


        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter does nothing until a reply has supplied categories; status is then
                // rebuilt with one slot per category.
                if (db_array_category == null)
                    return;
                status = new boolean[db_array_category.length()];
                showRakutenFilter();
            }
        });

    }



    /**
     * Asks the server whether the date on screen accepts orders, sending code 129 with the loader
     * shown. If dates is unset, the exception is caught and nothing is sent.
     */
    private void canOrder() {
        try {
            CmdFactory cmdFactory = new CmdFactory(mActivity);
            HashMap<String, String> cmd = cmdFactory.canRakutenOrder(dates.getString(datesPosition));
            sendDataOnServer(cmd, MyApplication.ADD_TO_CART_RAKUTEN, 1, 129, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * array_category is a JSON array string of category ids; the reply comes back as code 128 with
     * no loader.
     */
    public void getRakutanTimes(String array_category) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> cmd = cmdFactory.createRakutanRequest(array_category);
        sendDataOnServer(cmd, MyApplication.RAKUTAN_TIME, 1, 128, false);
    }


    private void sendDataOnServer(HashMap<String, String> cmd, String url, int method, int request_code, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, cmd, url, method, request_code, showLoader);
    }

    @Override
    public void onSuccess(int request_code, String response) {
        // Request codes not listed here are ignored.
        switch (request_code) {
            case 128:
                parseRakutanTimeResponse(response);
                break;
            case 129:
                parseCanOrderResponse(response);
                break;

            case 122:
                manageOptionItemResponse(response);
                break;
            case 130:
                addToCartResponse(response);
                break;

        }
    }

    /**
     * Reads the reply into the shared fields and renders it. The progress bar is hidden first, so
     * it goes away whether or not dates arrive.
     */
    public void parseRakutanTimeResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            progress_bar_layout.setVisibility(View.GONE);
            dates = jsonObject.optJSONArray("dates");
            // Keeps the current day across a reload when it still exists. For example, position 4
            // with three returned dates resets to 0.
            if (dates == null || datesPosition >= dates.length()) datesPosition = 0;
            messageData = jsonObject.optJSONArray("messageData");
            datesInOrder = jsonObject.optJSONArray("datesInOrder");
            db_array_category = jsonObject.optJSONArray("db_array_category");
            mealData = jsonObject.optJSONObject("mealData");
            entertain_notes = jsonObject.optInt("entertain_notes");

            // Button states, date label, item list and category strip are all refreshed from the
            // fields just stored.
            if (dates != null && dates.length() != 0) {
                ll_dates.setVisibility(View.VISIBLE);
                checkBtnEnableDisable();
                setDateText();
                parseItemData();
                addCategory();
            } else {
                // With no dates, the date bar and list are hidden and the server's "message" text
                // is shown in their place.
                ll_dates.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                String msg = jsonObject.optString("message");
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 opens the add-on dialog unless one is already open. Any other status shows the
     * server's "msg" in an alert whose buttons do nothing.
     */
    public void parseCanOrderResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                if (!isAddOnDialogVisible)
                    openAddonDailogue();
            } else {
                CommonFunctions.showAlertDialogWithButton(
                        mContext,
                        mActivity,
                        getString(R.string.app_name),
                        jsonObject.getString("msg"),
                        getString(R.string.txt_ok),
                        getString(R.string.txt_cancel),
                        false,
                        false,
                        new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the list for the current date from the mealData entry keyed by that date string. A
     * new adapter is set each time, even when the list is empty.
     */
    private void parseItemData() {
        try {
            progress_bar_layout.setVisibility(View.GONE);
            arrayList.clear();
            // A date with no key in mealData throws here; the catch skips the rest, so no new
            // adapter is set.
            JSONArray array = mealData.getJSONArray(dates.getString(datesPosition));
            RakutenAdapter adapter;
            if (array.length() > 0) {
                txt_no_record.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<InfoFoodMenu>>() {
                }.getType();
                // Gson maps each JSON object onto InfoFoodMenu fields. arrayList now points to
                // this new list, which is what the optional-item sheet later receives.
                arrayList = gson.fromJson(array.toString(), type);
            } else {
                recyclerView.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText("There is no items matching with your searched criteria.");
            }
            adapter = new RakutenAdapter(getActivity(), arrayList,this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the order check is sent here. The dialog opens later from parseCanOrderResponse, which
     * reads the model stored on the next line.
     */
    public void onItemClicked(InfoFoodMenu model) {
        canOrder();
        this.model = model;
    }


    /**
     * Handles the optional-item reply (122) by showing the server message whatever the status is.
     */
    private void manageOptionItemResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("message");
            int status = jsonObject.getInt("status");
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity  , getString(R.string.app_name), msg,
                    getString(R.string.txt_ok), getString(R.string.txt_cancel),
                    false, false, new DialogCallBackYesNo() {
                        @Override
                        public void onNoClicked() {
                        }

                        @Override
                        public void onYesClicked() {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the add-to-cart reply (130). On status 1 it sends the analytics event for the
     * reqModel stored by onItemAdded. It saves cart_count under CART_COUNT and runs the fly
     * animation with the new count.
     */
    private void addToCartResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String msg = jsonObject.getString("message");
            int status = jsonObject.getInt("status");
            if (status == 1) {
                CommonFunctions.sendAddToCartEventToGoogle(mActivity, reqModel.item_name, reqModel.id);
                cartCount = jsonObject.getInt("cart_count");
               // A missing flag counts as 0, so the optional-item prompt appears only when the
               // server sends 1.
               int optional_item = jsonObject.optInt("show_optional_item_popup", 0);
                AppData.save(getActivity(), "CART_COUNT", cartCount);
                WhyQPicksParser whyQPicksParser = new WhyQPicksParser();
                whyQPicksParser.makeFlyAnimation(imageView, mActivity, cartCount);
                if (optional_item == 1) {
                    final String cart_item_id = jsonObject.optString("cart_item_id");
                    // Choosing Yes opens the optional-item sheet for the cart_item_id just
                    // returned.
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.choose_optional_item), getString(R.string.please_add_another_option_in_case_unavailable),
                            getString(R.string.add_optional_item), getString(R.string.add_another_item), true, true, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                    showAddOptionalItemBottomSheet(cart_item_id);
                                }

                                @Override
                                public void onNoClicked() {
                                }
                            });
                }
            } else {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), msg,
                        getString(R.string.txt_ok), getString(R.string.txt_cancel),
                        false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onNoClicked() {
                            }

                            @Override
                            public void onYesClicked() {
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the add-on dialog. The request is keyed to the date string on screen, and reqModel
     * is kept for the analytics call in addToCartResponse.
     */
    @Override
    public void onItemAdded(ReqModel reqModel) {

        try {
            this.reqModel = reqModel;
            CmdFactory cmdFactory = new CmdFactory(mActivity);
            HashMap<String, String> cmd = cmdFactory.addToCartRakuten(reqModel.id, String.valueOf(reqModel.qty),
                    reqModel.adons, reqModel.note, reqModel.item_not_available_action,dates.getString(datesPosition));
            sendDataOnServer(cmd, MyApplication.ADD_TO_CART, 1, 130, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the option item id to the cart item in reqModel and sends code 122 with the loader
     * shown.
     */
    public void addOptionItem(ReqModel reqModel, String id) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> cmd = cmdFactory.addOptionItemToRakuten(reqModel.id, reqModel.adons, id);
        sendDataOnServer(cmd, MyApplication.ADD_TO_CART_OPTIONAL_ITEM, 1, 122, true);
    }

    /**
     * Clears the flag so the next successful can-order reply can open the dialog again.
     */
    @Override
    public void onDismiss() {
        isAddOnDialogVisible = false;
    }

    /**
     * Passes the clicked model, its entertain_notes and an empty action array "[]" to the dialog.
     * The flag is set after show, and onDismiss clears it.
     */
    public void openAddonDailogue() {
        AdonDialogFragment adonDialogFragment = AdonDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("entertain_notes", model.entertain_notes);
        bundle.putString("item_not_available_action", "[]");
        adonDialogFragment.setAddItemInterface(this);
        adonDialogFragment.setArguments(bundle);
        adonDialogFragment.show(getChildFragmentManager(), "popup_bottom_sheet");
        isAddOnDialogVisible = true;
    }

    /**
     * Shows the partner notice in an alert with no callback.
     */
    public void goToPopupFragment(String partner_notice_title, String partner_notice) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, partner_notice_title, partner_notice, mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), true, false, null);
    }


    /**
     * Label is the weekday name over the date from Constant.convertDateFormatToReverse. Dates
     * found in datesInOrder get the light colour and others dark blue.
     */
    private void setDateText() {
        try {
            String tempDate = dates.getString(datesPosition);
            txt_date.setText(getDateFormate(tempDate) + "\n" + Constant.convertDateFormatToReverse(tempDate));

            if (checkDateIsInOrder(tempDate))
                txt_date.setTextColor(Constant._getColor(R.color.text_view_color_light, mContext));
            else
                txt_date.setTextColor(Constant._getColor(R.color.dark_blue, mContext));

            // messageData is read at the same index as dates. An empty reminder hides the message
            // bar.
            if (messageData != null && messageData.length() > 0) {
                // If messageData is shorter than dates, this throws; the catch leaves the previous
                // message text and visibility in place.
                String reminder_message = messageData.getJSONObject(datesPosition).optString("reminder_message", "");
                txt_message.setText(reminder_message);

                if (reminder_message.isEmpty()) {
                    ll_message.setVisibility(View.GONE);
                } else {
                    ll_message.setVisibility(View.VISIBLE);
                }
            } else {
                ll_message.setVisibility(View.GONE);
            }




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact string match of the date against each entry of datesInOrder.
     */
    private boolean checkDateIsInOrder(String tempDate) {
        return Arrays.asList(getStringArray(datesInOrder)).contains(tempDate);
    }

    /**
     * Returns null for a null array; entries that are not strings come back through optString as
     * their string form.
     */
    public static String[] getStringArray(JSONArray array) {
        String[] arr = null;
        if (array != null) {
            int length = array.length();
            arr = new String[length];
            for (int i = 0; i < length; i++) {
                arr[i] = array.optString(i);
            }
        }
        return arr;
    }

    /**
     * Parses a yyyy-MM-dd string and returns the full English weekday name. Input that cannot be
     * parsed gives an empty string.
     */
    public String getDateFormate(String tempDate) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(tempDate);
            String day = simpleDateFormat1.format(date);
            return day;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Moves one date while staying in bounds. With 3 dates at position 2, Next is ignored;
     * otherwise the label, list and buttons are redrawn in that order.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (datesPosition < (dates.length() - 1)) {
                    datesPosition++;
                    setDateText();
                    parseItemData();
                    checkBtnEnableDisable();
                }
                break;

            case R.id.btn_prev:
                if (datesPosition > 0) {
                    datesPosition--;
                    setDateText();
                    parseItemData();
                    checkBtnEnableDisable();
                }
                break;
        }
    }


    /**
     * Enables Prev and Next for the current position. With 3 dates at position 1 both are on. With
     * a single date Next stays enabled, but the bound check in onClick stops it moving.
     */
    public void checkBtnEnableDisable() {
        if (dates.length() == 1) {
            btn_prev.setEnabled(false);
            btn_next.setEnabled(true);
        } else if (datesPosition == 0) {
            btn_prev.setEnabled(false);
            btn_next.setEnabled(true);
        } else if (datesPosition == dates.length() - 1) {
            btn_next.setEnabled(false);
            btn_prev.setEnabled(true);
        } else {
            btn_prev.setEnabled(true);
            btn_next.setEnabled(true);
        }
    }

    /**
     * Maps each category title to its id, so repeated titles keep only the last id. The dialog
     * lists the titles in HashMap key order, not server order, and status and selectedFilter
     * follow that order.
     */
    private void showRakutenFilter() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < db_array_category.length(); i++) {
            try {
                hashMap.put(db_array_category.getJSONObject(i).getString("title"), db_array_category.getJSONObject(i).getString("id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final String[] tempArray = hashMap.keySet().toArray(new String[hashMap.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Restores the checkboxes from the last applied filter before the dialog is built.
        for (int i = 0; i < selectedFilter.size(); i++) {
            status[i] = selectedFilter.get(i);
        }
        // Ticking a box only updates status; nothing is sent until Apply.
        builder.setMultiChoiceItems(tempArray, status, (dialogInterface, pos, isCheck) -> status[pos] = isCheck);

        // Apply collects the ids of the ticked titles into a JSON array and remembers every box
        // state. For example, ticking positions 0 and 2 sends a two-id array.
        builder.setPositiveButton(getActivity().getString(R.string.apply), (dialogInterface, i) -> {
            selectedFilter.clear();
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < status.length; j++) {
                if (status[j])
                    jsonArray.put(hashMap.get(tempArray[j]));
                selectedFilter.add(status[j]);
            }
            getRakutanTimes(jsonArray.toString());

        });
        builder.setNegativeButton(getActivity().getString(R.string.txt_cancel), (dialogInterface, i) -> {

        });
        // Clear forgets the saved ticks and reloads with no category filter.
        builder.setNeutralButton(getString(R.string.clear_filter), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedFilter.clear();
                getRakutanTimes("[]");
            }
        });
        builder.show();
    }

    /**
     * Rebuilds the category strip from db_array_category on each reply, clearing old rows first.
     * Glide loads each "icon" into its row's image.
     */
    private void addCategory() {
        if (ll_food_type.getChildCount() > 0)
            ll_food_type.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < db_array_category.length(); i++) {
            try {
                View view = layoutInflater.inflate(R.layout.rakuten_category, null);
                TextView textView = view.findViewById(R.id.txt_category);
                ImageView imageView = view.findViewById(R.id.img_cat);
                textView.setText(db_array_category.getJSONObject(i).getString("title"));
                Glide.with(mContext).load(db_array_category.getJSONObject(i).getString("icon")).into(imageView);
                ll_food_type.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reconfigures the activity's shared header on every resume. It hides the search box and
     * delivery address, shows the filter icon, and sets the title from the SPECIAL_USER_TYPE value
     * in AppData.
     */
    @Override
    public void onResume() {
        super.onResume();
        String txt = AppData.getString(mContext, "SPECIAL_USER_TYPE");
        setMenuIcononDrawer();
        et_search.setVisibility(View.GONE);
        constraintLayoutDeliveryAddress.setVisibility(View.GONE);
        txt_simple_header.setVisibility(View.VISIBLE);
        img_filter.setVisibility(View.VISIBLE);
        txt_simple_header.setText(txt);
        setFilterIconVisiblity(true);
    }

    /**
     * Gives the sheet this fragment, the current item list and the cart id. In its own listener,
     * onItemAdded and onItemDelete do nothing, and only onDismiss acts, clearing the dialog flag.
     */
    private void showAddOptionalItemBottomSheet(String cartId) {
        AddOptionalItemBottomSheet optionalItemBottomSheet = AddOptionalItemBottomSheet.newInstance();
        optionalItemBottomSheet.setInitialData(this, arrayList, cartId);
        optionalItemBottomSheet.setAddItemInterface(new AddItemInterface() {
            @Override
            public void onItemAdded(ReqModel reqModel) {

            }

            @Override
            public void onItemDelete(String cartId) {

            }

            @Override
            public void onDismiss() {
                isAddOnDialogVisible = false;
            }
        });
        optionalItemBottomSheet.show(getChildFragmentManager(), "add_optional_item_bottom_sheet");
    }
}
