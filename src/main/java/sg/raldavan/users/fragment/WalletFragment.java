/*
 * Shows the user's wallet history as a paged list and passes the wallet balance from each reply up
 * to the parent fragment. onCreateView builds the view once, asks for page 1, and adds a scroll
 * listener that asks for the next page while fewer rows are held than the server's total. Replies
 * come back through onSuccess, which hands code 183 to the parser. The parser resets or extends
 * arrayList and creates or refreshes the adapter. isLoading and isFirstInstance are shared between
 * the scroll listener and the parser, so only one page is requested at a time and later pages are
 * appended instead of replacing the list.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import sg.raldavan.users.adapter.WalletHistoryAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.WalletHistoryModel;
import sg.raldavan.users.utils.OnVerticalScrollListener;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class WalletFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = this.getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    RecyclerView recyclerView;
    WalletHistoryAdapter adapter;
    WebserviceExecutor webserviceExecutor;
    TextView txt_no_record;
    /**
     * current_page goes up by one for each page loaded by scrolling, and totalResult holds the
     * server's "total" from the latest reply.
     */
    int current_page = 1, next_page, totalResult;
    /**
     * Stays true only until the first scroll-triggered load. After that the parser appends rows
     * and reuses the adapter instead of clearing the list.
     */
    boolean isFirstInstance = true;
    boolean isLoading = false;
    ArrayList<WalletHistoryModel> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so coming back to this fragment reuses the same hierarchy and list
        // without sending a new request.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_wallet, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity ,this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Wallet Screen");
            txt_no_record = view.findViewById(R.id.txt_no_record);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            walletHistory();
            recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    // Blocks a second page request while one is still waiting. The parser clears
                    // the flag.
                    if (isLoading) {
                        return;
                    }
                    // For example, with total 25 and 10 rows held, page 2 is requested. Once all
                    // 25 are held, the footer is hidden and no further request is sent.
                    if (arrayList.size() < totalResult) {
                        isFirstInstance = false;
                        isLoading = true;
                        current_page = current_page + 1;
                        adapter.setTypeFooter(true);
                        // Posted so the adapter refresh for the footer runs after the current
                        // scroll callback rather than inside it.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        walletHistory();
                    } else {
                        adapter.setTypeFooter(false);
                    }
                }
            });
        }
        //Object for haide keyboard
        keyboardDetector(view, mActivity);
        return view;
    }

    /*====================================== WALLET_HISTORY ================================================*/

    private void walletHistory() {
        String current_page_value = String.valueOf(current_page);
        HashMap<String, String> headers = new CmdFactory(mActivity).walletHistoryCmd(current_page_value);
        // 183 is the code that onSuccess uses to send this reply to the wallet parser. No progress
        // dialog is shown.
        sendDataOnServer(headers, MyApplication.WALLET_HISTORY, 1, 183, false);
    }

    /*======================================= SEND_DATA_ON_SERVER =======================================================*/
    private void sendDataOnServer(HashMap<String, String> headers, String url, int method_type, int type, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, headers, url, method_type, type, showProgress);
    }

    /*======================================= SUCCESS_WEBSERVICE_RESPONSE =======================================*/
    @Override
    public void onSuccess(int type, String response) {
        if (type == 183) {
            parseWalletHistoryResponse(response);
        }
    }

    /*=============================================== WALLET_HISTORY_PARSER =============================================*/
    private void parseWalletHistoryResponse(String response) {
        // Cleared before parsing, so a reply that fails to parse still lets the next scroll try
        // again.
        isLoading = false;
        try {
            recyclerView.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            // The balance is updated on every reply, whatever its status. If the parent is not a
            // PaymentFragment, the cast throws and the catch skips the rest.
            PaymentFragment fragment = (PaymentFragment) getParentFragment();
            fragment.setWalletBalance(jsonObject.getString("wallet_amount"));
            if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                next_page = jsonObject.getInt("next_page");
                // The total arrives as a string and is parsed to an int.
                this.totalResult = Integer.parseInt(jsonObject.getString("total"));
                if (isFirstInstance)
                    arrayList.clear();

                Gson gson = new Gson();

                Type type = new TypeToken<ArrayList<WalletHistoryModel>>() {
                }.getType();
                ArrayList<WalletHistoryModel> tempList = gson.fromJson(jsonArray.toString(), type);
                arrayList.addAll(tempList);

                // The first load creates and attaches the adapter. Later pages give the grown list
                // to the existing adapter.
                if (isFirstInstance) {
                    adapter = new WalletHistoryAdapter(mContext, arrayList, false);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(arrayList);
                }
                adapter.setTypeFooter(false);
                adapter.notifyDataSetChanged();
            } else {
                // A status other than 1 hides the list and shows the server's message in its
                // place.
                recyclerView.setVisibility(View.GONE);
                String message = jsonObject.getString("message");
                txt_no_record.setText(message);
                txt_no_record.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
