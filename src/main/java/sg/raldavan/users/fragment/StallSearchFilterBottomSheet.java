/*
 * Full-height result sheet for one search. It reads filter_id, keyword and food_court_id from its
 * arguments, requests matching results with request code 223 and lists them through
 * SearchFilterAdapter, using the keyword, upper-cased, as the title. When the adapter reports a
 * pick through onFoodCourtClicked, the stall and item ids go to the StallSearchCallback, the
 * callback is told to dismiss, and the sheet closes itself. Cancelling only sends the dismiss
 * notice.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SearchFilterAdapter;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.StallSearchCallback;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class StallSearchFilterBottomSheet extends BaseBottomSheetDialogFragment implements WebserviceInterface {

    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    RecyclerView recyclerView;
    SearchFilterAdapter adapter;
    LinearLayout progress_bar_layout;
    TextView textViewTitle, txt_no_record;
    ArrayList<SearchFilterModel> arrayList = new ArrayList<>();

    public static StallSearchFilterBottomSheet newInstance() {
        StallSearchFilterBottomSheet bottomSheet = new StallSearchFilterBottomSheet();
        return bottomSheet;
    }

    StallSearchCallback stallSearchCallback;

    public void setStallSearchCallBack(StallSearchCallback stallSearchCallback) {
        this.stallSearchCallback = stallSearchCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Same sizing as the search sheet: full-screen peek height, container forced to
        // MATCH_PARENT, transparent background, opened expanded.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // The sheet container is the library's design_bottom_sheet view
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                setupFullHeight(bottomSheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    private void setupFullHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View card_stack_view = inflater.inflate(R.layout.stall_search_filter_bottomsheet, container, false);
        mActivity = getActivity();
        mContext = getActivity();
        // The executor reports back to this fragment's onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Stall Search");
        initializeView(card_stack_view);
        return card_stack_view;
    }

    private void initializeView(View view) {
        textViewTitle = view.findViewById(R.id.textViewTitle);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        txt_no_record = view.findViewById(R.id.txt_no_record);

        // With no arguments, no request is sent and the title keeps its layout text.
        if (getArguments() != null) {
            String filter_id = getArguments().getString("filter_id");
            String keyword = getArguments().getString("keyword");
            String food_court_id = getArguments().getString("food_court_id");
            createSearchFilterDataRequest(false, filter_id, keyword, food_court_id);
            textViewTitle.setText(keyword.toUpperCase());
        }
    }


    /**
     * flag is passed on as the executor's mProgress argument; the only caller passes false.
     */
    private void createSearchFilterDataRequest(boolean flag, String filter_id, String search_text, String food_court_id) {
        final HashMap<String, String> cmd = new CmdFactory(mActivity).searchFilterForStallFragmentCmd(search_text, filter_id, MyApplication.SELECTED_BUILDING_ID, food_court_id);
        sendDataOnServer(cmd, MyApplication.SEARCH_SUGGESTION_DATA, 1, 223, flag);
    }


    private void sendDataOnServer(HashMap<String, String> mHashmap, String url, int method, int rCode, boolean mProgress) {
        String postJson = "";
        webserviceExecutor.sendDataOnServer(postJson, mHashmap, url, method, rCode, mProgress);
    }

    @Override
    public void onSuccess(int rCode, String result) {
        // Only responses for request code 223 are handled.
        if (rCode == 223) {
            manageSearchResponse(result);
        }
    }

    /**
     * A successful status with an empty suggestions array hides the list and shows no message,
     * while a failed status hides the list and shows the server's message. If data.suggestions is
     * missing, the parse throws and is logged, and the list stays visible from the step just
     * below.
     */
    private void manageSearchResponse(String result) {
        try {
            progress_bar_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 1) {
                txt_no_record.setVisibility(View.GONE);
                arrayList.clear();
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("suggestions");
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SearchFilterModel>>() {
                }.getType();
                ArrayList<SearchFilterModel> tempArrayList = gson.fromJson(jsonArray.toString(), listType);
                arrayList.addAll(tempArrayList);
                if (arrayList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is built once and then refreshed through setData, and it always
                    // shares the same arrayList instance.
                    if (adapter == null) {
                        adapter = new SearchFilterAdapter(mContext, arrayList, this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(arrayList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                String message = jsonObject.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(message);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the stall and item ids to the callback, notifies it of dismissal, then closes this
     * sheet.
     */
    public void onFoodCourtClicked(String foodCourtId, String stallId, String ItemId) {
        stallSearchCallback.onStallOrItemClicked(stallId, ItemId);
        stallSearchCallback.onDismiss();
        dismiss();
    }


    /**
     * Cancelling notifies the host as well, matching the dismiss notice sent after a pick.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (stallSearchCallback != null) {
            stallSearchCallback.onDismiss();
        }
    }
}
