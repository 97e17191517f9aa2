/*
 * Shows a Material bottom sheet listing optional food menu items supplied by the caller, so the
 * user can add one of them against an existing cart item. The caller sets the listener and the
 * initial data before showing it. onCreateView binds the views and creates the webservice
 * executor, and onViewCreated then renders the list through RakutenAdapter, which is handed this
 * sheet. Picking an item opens AdonDialogFragment; when that dialog reports an added item, the
 * request is forwarded with cart_item_id to the originating fragment and this sheet closes.
 * Webservice replies come back through onSuccess and are routed by request code.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddItemInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.model.ReqModel;
import sg.raldavan.users.rakutan.RakutanFragment;
import sg.raldavan.users.rakutan.RakutenAdapter;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class AddOptionalItemBottomSheet extends BottomSheetDialogFragment implements WebserviceInterface {

    AddItemInterface addItemInterface;
    JSONArray array;
    Button btn_add_cart;
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    RecyclerView recyclerView;
    Fragment rakutanFragment;
    TextView txt_no_record;
    LinearLayout progress_bar_layout;
    final String TAG = getClass().getName();
    /**
     * Starts as an empty list, so if setInitialData is never called the sheet shows the no-record
     * message instead of failing.
     */
    private ArrayList<InfoFoodMenu> arrayList = new ArrayList<>();
    /**
     * Passed unchanged to addOptionItem so the host fragment knows which cart entry the chosen
     * option belongs to.
     */
    String cart_item_id="";

    public static AddOptionalItemBottomSheet newInstance() {
        return new AddOptionalItemBottomSheet();
    }

    public void setAddItemInterface(AddItemInterface addItemInterface) {
        this.addItemInterface = addItemInterface;
    }

    /**
     * Must run before the view is created, because onViewCreated reads arrayList straight away;
     * the list reference is stored as given.
     */
    public void setInitialData(Fragment fragment, ArrayList<InfoFoodMenu> arrayList, String cart_item_id) {
        this.rakutanFragment = fragment;
        this.arrayList = arrayList;
        this.cart_item_id = cart_item_id;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                // The Material sheet container is looked up only once the dialog is shown, because
                // its layout exists by then.
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Skipping the collapsed state together with STATE_EXPANDED opens the sheet at
                // full height, and dragging it down hides it instead of stopping at the peek
                // height.
                behavior.setSkipCollapsed(true);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_optional_item, container, false);
        mActivity = getActivity();
        mContext = getActivity();
        // Passing this as the callback makes the executor deliver replies to onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        txt_no_record = view.findViewById(R.id.txt_no_record);
        // Stays hidden until parseItemData decides whether the list is empty.
        txt_no_record.setVisibility(View.GONE);
        btn_add_cart = view.findViewById(R.id.btn_add_cart);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView so that parseItemData can use the bound views.
        initData();
    }

    private void initData() {
        parseItemData(arrayList);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Fires only on a user cancel, such as back or an outside tap; the dismiss() after an
        // added item does not reach this.
        addItemInterface.onDismiss();
    }

    public void getRakutanTimes(String entertain_id) {
        // The reply arrives in onSuccess under request code 128.
        HashMap<String, String> map = new CmdFactory(mContext).createRakutanRequest(entertain_id);
        // request type 1, request code 128 (rakutan times)
        sendDataOnServer(map, MyApplication.RAKUTAN_TIME, 1, 128, true);
    }

    private void sendDataOnServer(HashMap<String, String> map, String BASE_URL, int type, int requestcode, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, map, BASE_URL, type, requestcode, showProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // The codes here must match the request codes passed to sendDataOnServer.
        switch (requestCode) {
            case 128:
                parseRakutanTimeResponse(response);
                break;

            case 129:
                parseCanOrderResponse(response);
        }
    }

    public void goToPopupFragment(String message, String entertain_id) {
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, message, entertain_id, mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel), true, false, null);
    }

    public void openAddonDailogue(InfoFoodMenu infoFoodMenu) {
        AdonDialogFragment singleDetailDialog = AdonDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", infoFoodMenu);
        bundle.putSerializable("model", infoFoodMenu);
        bundle.putString("entertain_notes", infoFoodMenu.entertain_notes);
        // The add-on dialog receives the item, its notes and an empty JSON array for the
        // unavailable-item action.
        bundle.putString("item_not_available_action","[]");
        singleDetailDialog.setAddItemInterface(new AddItemInterface() {
            @Override
            public void onItemAdded(ReqModel reqModel) {
                // Only these two host types receive the item; with any other host nothing is
                // forwarded, but the sheet still closes.
                if (rakutanFragment instanceof RakutanFragment) {
                    ((RakutanFragment) rakutanFragment).addOptionItem(reqModel,cart_item_id);
                } else if (rakutanFragment instanceof CartFragmentNewDesign) {
                    ((CartFragmentNewDesign) rakutanFragment).addOptionItem(reqModel, cart_item_id);
                }
                dismiss();
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemDelete(String entertain_id) {

            }
        });
        singleDetailDialog.isFromOptionalItem(true);
        singleDetailDialog.setArguments(bundle);
        // Using the child fragment manager ties the add-on dialog to this sheet, so dismissing the
        // sheet also removes it.
        singleDetailDialog.show(getChildFragmentManager(), "popup_bottom_sheet");
    }

    public void parseCanOrderResponse(String response) {

    }

    public void parseRakutanTimeResponse(String response) {

    }

    private void parseItemData(ArrayList<InfoFoodMenu> infoFoodMenuArrayList) {
        try {
            progress_bar_layout.setVisibility(View.GONE);
            // For example, an empty list of size 0 hides the RecyclerView and shows the message
            // instead.
            if (infoFoodMenuArrayList.size() > 0) {
                txt_no_record.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText("There is no items matching with your searched criteria.");
            }
            // The adapter is built even for an empty list, which replaces any earlier adapter;
            // passing this lets item taps call back into the sheet.
            RakutenAdapter rakutenAdapter = new RakutenAdapter(getActivity(), infoFoodMenuArrayList, this);
            recyclerView.setAdapter(rakutenAdapter);
            rakutenAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
