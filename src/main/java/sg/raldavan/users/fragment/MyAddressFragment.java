/*
 * Lists the user's saved addresses and lets them add, edit or delete one. On each resume the
 * screen checks connectivity; when online it shows a spinner and, after a delay, refresh() posts
 * the address request under code 118 through a WebserviceExecutor built with this fragment as its
 * callback. onSuccess routes replies by request code to the matching parser. Deleting asks for
 * confirmation and keeps the row index in delete_address_position for the code 153 reply, while
 * isAddEditAddressBottomSheetVisible keeps a second add/edit dialog from opening until the first
 * is dismissed.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.MyAddressAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddEditAddressInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.MyAddressModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class MyAddressFragment extends BaseFragment implements WebserviceInterface {
    View view;
    Context mContext;
    Activity mActivity;
    final String TAG = this.getClass().getName();
    RecyclerView recyclerView;
    Button btn_add_new_address;
    MyAddressAdapter adapter;
    LinearLayout progress_bar_layout;
    TextView txt_no_record;
    /**
     * Paging state: refresh() resets current_page to 0, and parseMyAddressResponse stores the
     * server's next_page and total values here.
     */
    int current_page = 0;
    int next_page, totalResult;
    /**
     * While true, the next address reply replaces the list and builds a fresh adapter instead of
     * appending; refresh() sets it back to true.
     */
    boolean isFirstInstance = true;
    WebserviceExecutor webserviceExecutor;
    ArrayList<MyAddressModel> arrayList = new ArrayList<>();
    /**
     * Row index of the address awaiting deletion, set by onDeleteAddress and reset to -1 after a
     * successful delete reply.
     */
    int delete_address_position = -1;
    /**
     * True while an add/edit dialog opened from this fragment is showing, so repeated taps cannot
     * stack dialogs; cleared by the dialog's onDismiss callback and by refresh().
     */
    boolean isAddEditAddressBottomSheetVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and kept in the field, so later calls return the same
        // hierarchy with its listeners and executor already in place; loading is started from
        // onResume, not here.
        if (view == null) {
            view = inflater.inflate(R.layout.my_address_fragment, container, false);
            mContext = getActivity();
            mActivity = getActivity();

            // The executor is given this fragment as its WebserviceInterface, and replies come
            // back through onSuccess tagged with the request code passed to sendDataOnServer.
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ My Address Screen");

            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(layoutManager);
            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
            btn_add_new_address = (Button) view.findViewById(R.id.btn_add_new_address);
            progress_bar_layout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
            // The empty-state text starts hidden and is shown only when an address reply has a
            // status other than 1.
            txt_no_record.setVisibility(View.GONE);
            btn_add_new_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAddAddressFragment();
                }
            });

        }

        return view;
    }

    /**
     * Opens the add-address dialog as a child fragment unless one is already open. The dialog gets
     * this fragment through setFragment; its onAddressAdded callback here does nothing, so the
     * flag is cleared only through onDismiss.
     */
    private void goToAddAddressFragment() {
        if (!isAddEditAddressBottomSheetVisible) {
            AddEditAddressFragment addEditAddressFragment = AddEditAddressFragment.newInstance();
            addEditAddressFragment.setFragment(this);
            addEditAddressFragment.setAddEditAddressInterface(new AddEditAddressInterface() {
                @Override
                public void onAddressAdded(String address, String bus_lat, String bus_long, String city, String postcode, String receipent_phone_no) {

                }

                @Override
                public void onDismiss() {
                    isAddEditAddressBottomSheetVisible = false;
                }
            });
            addEditAddressFragment.show(getChildFragmentManager(), "add_address_fragment");
            // Set right after show() so that the guard above blocks further taps until onDismiss
            // runs.
            isAddEditAddressBottomSheetVisible = true;
        }
    }

    /**
     * Shows the spinner, then defers refresh() by MyApplication.Loading_time milliseconds through
     * the RecyclerView's postDelayed, so the progress layout is on screen before the request goes
     * out.
     */
    private void initalize() {
        progress_bar_layout.setVisibility(View.VISIBLE);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, MyApplication.Loading_time);
    }

    @Override
    public void onResume() {
        // Connectivity is checked again on every resume, so coming back to this screen while
        // online reloads the list from the first page.
        super.onResume();
        setNoInternetLogic();
        setBackIconOnDrwer(true);
    }

    /**
     * Looks up the offline and content layouts, underlines the retry label, runs the check once
     * and binds retry to run it again; setOnClickListener replaces any earlier listener, so
     * repeated resumes leave a single handler.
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
     * Online hides the offline panel, shows the content and starts loading through initalize().
     * Offline does the reverse, and nothing is requested until a retry tap or a later resume finds
     * a connection.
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

    /**
     * Public so that other code can reload the list. It resets the dialog flag, the page and the
     * first-load flag, then sends the request with the executor's progress indicator off; the
     * fragment's own progress_bar_layout is hidden when the reply is parsed.
     */
    public void refresh() {
        this.isAddEditAddressBottomSheetVisible = false;
        current_page = 0;
        isFirstInstance = true;
        createRequest(false);
    }

    /**
     * Builds the parameters with CmdFactory and sends them to MY_ADDRESSES under request code 118,
     * which onSuccess routes to parseMyAddressResponse.
     */
    public void createRequest(boolean isShowProgress) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> params = cmdFactory.getMyAddressCmd();
        sendDataOnServer(params, MyApplication.MY_ADDRESSES, 1, 118, isShowProgress);
    }

    /**
     * Sends the delete under code 153 with the progress indicator on. The row to remove is taken
     * from delete_address_position when the reply arrives, not from this argument.
     */
    public void deleteAddressRequest(String address_id) {
        HashMap<String, String> map = new CmdFactory(mContext).deleteAddressRequest(address_id);
        sendDataOnServer(map, MyApplication.DELETE_ADDRESS, 1, 153, true);
    }

    private void sendDataOnServer(HashMap<String, String> params, String url, int method, int requestCode, boolean isShowProgress) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, requestCode, isShowProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 118: // my addresses
                parseMyAddressResponse(response);
                break;

            case 153: // delete address
                parseDeleteAddressResponse(response);
                break;

        }
    }

    /**
     * With status 1, removes the stored row and redraws the whole adapter; for example, deleting
     * position 2 of a 4-item list leaves 3 items and resets the index to -1. Any other status
     * shows the server message in a dialog whose buttons do nothing, and the list stays as it was.
     * Parse errors are printed and otherwise ignored.
     */
    private void parseDeleteAddressResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                arrayList.remove(delete_address_position);
                if (adapter != null) adapter.notifyDataSetChanged();
                delete_address_position = -1;
            } else {
                String message = jsonObject.getString("message");
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseMyAddressResponse(String response) {

        try {
            // The spinner is hidden and the list shown before parsing begins, so even a reply that
            // fails to parse clears the loading state.
            progress_bar_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            btn_add_new_address.setVisibility(View.VISIBLE);
            txt_no_record.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                next_page = jsonObject.getInt("next_page");
                totalResult = jsonObject.getInt("total");
                // A first-page load clears the old entries so that a reload does not duplicate
                // addresses; otherwise new entries are appended to the same list.
                if (isFirstInstance) arrayList.clear();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic ArrayList<MyAddressModel>
                // type at runtime, so Gson can map the re-serialized data array onto model
                // objects.
                Type listType = new TypeToken<ArrayList<MyAddressModel>>() {
                }.getType();
                ArrayList<MyAddressModel> models = gson.fromJson(jsonArray.toString(), listType);
                arrayList.addAll(models);
                // A first load builds a new adapter over arrayList; otherwise the existing adapter
                // is handed the grown list. In both cases setTypeFooter(false) and
                // notifyDataSetChanged then redraw every row.
                if (isFirstInstance) {
                    adapter = new MyAddressAdapter(mContext, this, arrayList, false);
                    recyclerView.setAdapter(adapter);
                } else adapter.setData(arrayList);
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            } else {
                // A non-1 status hides the list and shows the server's message as the empty-state
                // text. The add button stays visible, so an address can still be created.
                recyclerView.setVisibility(View.GONE);
                String message = jsonObject.getString("message");
                txt_no_record.setText(message);
                txt_no_record.setVisibility(View.VISIBLE);
                btn_add_new_address.setVisibility(View.VISIBLE);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the same dialog in edit mode. The bundle carries isFromEdit=true and the
     * MyAddressModel at position, so position must be a valid index into arrayList. Both callbacks
     * clear the visibility flag, and address_id is not used here.
     */
    public void onEditAddress(String address_id, int position) {
        if (!isAddEditAddressBottomSheetVisible) {
            AddEditAddressFragment addEditAddressFragment = AddEditAddressFragment.newInstance();
            addEditAddressFragment.setAddEditAddressInterface(new AddEditAddressInterface() {
                @Override
                public void onAddressAdded(String address, String bus_lat, String bus_long, String city, String postcode, String receipent_phone_no) {
                    isAddEditAddressBottomSheetVisible = false;
                }

                @Override
                public void onDismiss() {
                    isAddEditAddressBottomSheetVisible = false;
                }
            });
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromEdit", true);
            bundle.putSerializable("model", arrayList.get(position));
            addEditAddressFragment.setArguments(bundle);
            addEditAddressFragment.setFragment(this);
            addEditAddressFragment.show(getChildFragmentManager(), "add_address_fragment");
            isAddEditAddressBottomSheetVisible = true;
        }
    }

    /**
     * Stores the row index before asking, because the delete reply arrives later and
     * parseDeleteAddressResponse reads the index from the field. Only the OK button sends the
     * request; cancel sends nothing and leaves the index set.
     */
    public void onDeleteAddress(String address_id, int delete_address_position) {
        this.delete_address_position = delete_address_position;
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.txt_ok), getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                deleteAddressRequest(address_id);
            }

            @Override
            public void onNoClicked() {

            }
        });
    }
}
