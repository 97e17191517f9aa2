/*
 * Shows the user's saved payment cards and deletes one after confirmation. The card request, code
 * 166, is sent once, when the view is first inflated, and its reply fills arrayList and a new
 * SavedCardAdapter. The adapter receives this fragment, and showConfirmDialog records the row in
 * cardPosition before sending the delete under code 155. onSuccess routes both replies by code,
 * and a successful delete removes that index and redraws the list.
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
import sg.raldavan.users.adapter.SavedCardAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.CardModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class MyCardFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = this.getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    RecyclerView recyclerView;
    WebserviceExecutor webserviceExecutor;
    TextView txt_no_record;
    SavedCardAdapter adapter;
    final int DBS_CARD = 1002;
    ArrayList<CardModel> arrayList = new ArrayList<>();
    /**
     * Index of the card awaiting deletion, set in showConfirmDialog and reset to -1 after a
     * successful delete reply.
     */
    int cardPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and fetching happen only on the first call; later calls return the
        // kept view without reloading the cards.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_card, container, false);
            mContext = getActivity();
            mActivity = getActivity();

            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android My Cards");

            txt_no_record = (TextView) view.findViewById(R.id.txt_no_record);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            getSavedCardRequest();
        }
        return view;
    }

    /**
     * Requests the saved cards from SAVED_CARD under code 166 with the executor's progress
     * indicator off.
     */
    private void getSavedCardRequest() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> params = cmdFactory.getSavedCards("");
        sendDataOnServer(params, MyApplication.SAVED_CARD, 1, 166, false);
    }

    private void sendDataOnServer(HashMap<String, String> params, String url, int method, int requestCode, boolean isShowProgress) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, requestCode, isShowProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 166: // saved cards
                parseSavedCard(response);
                break;

            case 155: // delete card
                deleteCardResponse(response);
                break;
        }
    }

    /**
     * With status 1, the decoded cards are appended to arrayList. If the list then holds at least
     * one entry, it is shown through a new adapter; otherwise the reply's message becomes the
     * empty-state text. A non-1 status shows that message too, and parse errors are printed while
     * the views stay unchanged.
     */
    public void parseSavedCard(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // The TypeToken keeps the generic list type at runtime so that Gson can map the
                // JSON array onto CardModel objects.
                Type listType = new TypeToken<ArrayList<CardModel>>() {
                }.getType();
                ArrayList<CardModel> models = gson.fromJson(jsonArray.toString(), listType);
                arrayList.addAll(models);
                if (arrayList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txt_no_record.setVisibility(View.GONE);
                    adapter = new SavedCardAdapter(mContext, arrayList, this);
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    String message = jsonObject.getString("message");
                    txt_no_record.setText(message);
                    txt_no_record.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                String message = jsonObject.getString("message");
                txt_no_record.setText(message);
                txt_no_record.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * message is read before status, so a reply without it goes straight to the catch block and
     * the list stays as it is. With status 1 a snackbar shows the message and the stored row is
     * removed; for example, deleting index 0 of 3 cards leaves 2 rows. Otherwise the message
     * appears in a dialog whose buttons do nothing.
     */
    public void deleteCardResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            if (jsonObject.getInt("status") == 1) {
                Constant.showSnackBar(getActivity(), message);
                arrayList.remove(cardPosition);
                adapter.setData(arrayList);
                adapter.notifyDataSetChanged();
                cardPosition = -1;
            } else
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.dismiss), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the position first because the delete reply does not carry it. Only the Yes button
     * builds the delete parameters for card_id and sends them to DELETE_CARD under code 155 with
     * the progress indicator on.
     */
    public void showConfirmDialog(String card_id, int cardPosition) {
        this.cardPosition = cardPosition;
        String message = getString(R.string.delete_saved_card_alert);
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_yes), getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                HashMap<String, String> params = new CmdFactory(mActivity).getDeleteCard(card_id);
                sendDataOnServer(params, MyApplication.DELETE_CARD, 1, 155, true);
            }

            @Override
            public void onNoClicked() {

            }
        });
    }
}
