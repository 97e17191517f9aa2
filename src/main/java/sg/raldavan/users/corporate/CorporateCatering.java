/*
 * Shows the corporate catering menus in a RecyclerView and sends taps either to a document viewer
 * or toward the order form. onCreateView inflates the layout once and runs a connectivity check.
 * When the device is online, that check schedules the list request after
 * MyApplication.Loading_time. The reply comes back through onSuccess under request code 196; it is
 * parsed with Gson into arrayList, and a new CorporateListAdapter is attached. The adapter holds
 * this same arrayList reference, so the adapter positions passed to gotoMenu and orderNow index
 * the list it displays.
 */
package sg.raldavan.users.corporate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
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
import sg.raldavan.users.activity.PdfActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class CorporateCatering extends BaseFragment implements WebserviceInterface {
    /**
     * getClass().getName() yields the fully qualified class name, which is handed to the executor
     * with every request.
     */
    final  String TAG = CorporateCatering.this.getClass().getName();
    View view;
    Context mContext;
    Activity mActivity;
    RecyclerView recyclerView;
    WebserviceExecutor webserviceExecutor;
    /**
     * Filled only by manageResponse and shared by reference with the adapter; it is cleared before
     * each refill so a repeated request does not duplicate rows.
     */
    ArrayList<CorporateListModel> arrayList = new ArrayList<>();

    public CorporateCatering() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is cached in a field, so the setup below, including the connection check and
        // the request, runs only on the first call for this fragment instance; later calls return
        // the same view.
        if (view == null) {

            view = inflater.inflate(R.layout.corporate_catering, container, false);

            mActivity = getActivity();

            mContext = getActivity();

            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

            setNoInternetLogic();

            sendAnylaticToFacebook(mActivity, "WhyQ Corporate Catering Screen");

        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Loads the catering list after a short delay
     */
    private void initalize() {

        // Posting through the RecyclerView runs getCorporateCatering on the main thread after
        // MyApplication.Loading_time milliseconds.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCorporateCatering();

            }
        }, MyApplication.Loading_time);

    }

    /**
     * Set NoInternet Layout
     */
    private void setNoInternetLogic() {
        // Underline the retry button and check the connection
        final FrameLayout no_internet_layout = (FrameLayout) view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Runs once at setup; the retry tap below repeats the same check, and each check that
        // finds a connection schedules another list request.
        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }


    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (!ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);


        } else {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            // Initalize
            initalize();

        }
    }


    private void getCorporateCatering() {
        // Request code 196 is the key onSuccess matches to route this reply to manageResponse; the
        // final true is passed as showProgress.
        sendDataOnServer(new CmdFactory(mActivity).corporateCateringCmd(), MyApplication.CORPORATE_CATERING_LIST, 1, 196, true);
    }

    private void sendDataOnServer(HashMap<String, String> hashmap, String url, int method, int requestCode, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, hashmap, url, method, requestCode, showProgress);
    }




    @Override
    public void onSuccess(int requestCode, String response) {
        // Replies with any other request code are ignored here.
        if (requestCode == 196) {
            manageResponse(response);
        }
    }

    private void manageResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            int status = responseObject.getInt("status");
            // A status other than 1 leaves the current list and adapter untouched; a missing key
            // or malformed JSON throws and is only logged below.
            if (status == 1) {
                JSONArray data = responseObject.getJSONArray("menus");
                arrayList.clear();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<CorporateListModel>, so Gson builds model objects instead of generic
                // maps.
                Type listType = new TypeToken<ArrayList<CorporateListModel>>() {}.getType();
                ArrayList<CorporateListModel> postList = gson.fromJson(data.toString(), listType);
                arrayList.addAll(postList);
                setAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        // A fresh adapter is built on each successful reply, and it holds arrayList itself rather
        // than a copy.
        CorporateListAdapter adapter = new CorporateListAdapter(mContext, CorporateCatering.this, arrayList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void gotoMenu(int pos) {
        Intent intent = new Intent(mContext, PdfActivity.class);
        // pos is an adapter position, and the adapter shows this same list, so the index matches
        // the tapped row; its document string goes to PdfActivity under the extra key "document".
        intent.putExtra("document", arrayList.get(pos).document);
        startActivity(intent);
    }

    public void orderNow(int pos) {
        Bundle bundle = new Bundle();
        // budget_per_meal is the key CorporateOrder reads from its arguments to prefill its budget
        // field.
        bundle.putString("budget_per_meal", arrayList.get(pos).budget_per_meal);
        displayFragment("CORPORATE_ORDER_FRAGMENT", bundle);
    }
}
