/*
 * Shows search suggestions for the selected building as one list, with tag rows followed by stall
 * rows, and reloads it from the server as the user edits the activity's search view. onCreateView
 * inflates the layout once. When a connection is found, initalize wires the field's search key,
 * input filter, text watcher and close button, and each of these ends in createRequest. Every
 * request uses code 178, so onSuccess routes the reply to manageSearchResponse. That method
 * refills the shared arrayList in place, and the section decoration and the adapter both read that
 * list. Row taps come back through goToSTall or handelTagClick, which pass a Bundle to
 * displayFragment.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SearchTagAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.model.SearchTagModel;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.RecyclerSectionItemDecoration;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SearchFragment extends BaseFragment implements WebserviceInterface {
    final String TAG = getClass().getName();
    RecyclerView recyclerView;
    TextView txt_no_record,txt_search_close;
    LinearLayout progress_bar_layout;
    /**
     * Shared by reference with the section callback and the adapter, so it is cleared and refilled
     * in place rather than replaced. Tag rows (type 0) are always added before stall rows (type
     * 1).
     */
    ArrayList<SearchTagModel> arrayList = new ArrayList<>();
    Activity mActivity;
    Context mContext;
    View view;
    WebserviceExecutor webserviceExecutor;
    SearchTagAdapter adapter;
    EditText ed_search;
    SearchView search_view;
    /**
     * Kept in a field so onStart and onStop can detach and reattach this same watcher instance.
     */
    TextWatcher searchWatcher;


    /**
     * Needed so that onCreateOptionsMenu runs, where the toolbar search action is hidden and the
     * activity's search bar is shown instead.
     */
    public SearchFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so setup, the analytics event and
        // the first connection check run only when it is first created. The keyboard detector is
        // attached again on every call.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_search, container, false);

            // initialize objects.
            mActivity = getLifecycleActivity();
            mContext = getLifecycleActivity();
            webserviceExecutor = new WebserviceExecutor(mContext,mActivity,this);
            sendAnylaticToFacebook(mActivity, "WhyQ Android Search Screen");
            setNoInternetLogic();
        }
        keyboardDetector(view,mActivity);
        return view;
    }
    /**
     * Underlines the retry link, then runs the connection check now and again on every retry tap.
     */
    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout= (FrameLayout) view.findViewById(R.id.no_internet_layout);
        final LinearLayout content_layout= (LinearLayout) view.findViewById(R.id.internet_content_layout);
        TextView txt_retry= (TextView) view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout,content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternet(no_internet_layout,content_layout);
            }
        });
    }
    /**
     * Swaps between the offline panel and the content. Only a successful check calls initalize, so
     * when the device was offline, the list is set up by a later retry.
     */
    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if(ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }
    /**
     * Call this method After onCreateView because it will initialize some objects
     */
    private void initalize() {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The search view is found in the activity layout, not in this fragment's view.
        // search_src_text is the id of the text field inside the support SearchView.
        search_view =(SearchView) getLifecycleActivity().findViewById(R.id.search_view);
        ed_search = (EditText) search_view.findViewById(R.id.search_src_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The decoration gets the same list object the adapter will show, so its headers follow
        // the list after each refill.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                        true,
                        getSectionCallback(arrayList));
        recyclerView.addItemDecoration(sectionItemDecoration);
        txt_search_close=(TextView)view.findViewById(R.id.txt_search_close);
        txt_no_record=(TextView)view.findViewById(R.id.txt_no_record);
        progress_bar_layout = (LinearLayout)view.findViewById(R.id.progress_bar_layout);


        // Pressing the keyboard's search key fetches results for the raw text, and createRequest
        // blanks terms under three characters. Returning false leaves the default handling of the
        // action in place.
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    createRequest(false, ed_search.getText().toString());
                    return false;
                } else {
                    return false;
                }
            }
        });
        // Runs on deletions or replacements (empty inserted text, or a non-empty range of existing
        // text being replaced). source is only the inserted text, so the resulting text is built
        // from dest, and the list is reloaded with no search term only when it is shorter than
        // three characters after trimming.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                if (end == 0 || dstart < dend) {
                 // Example: with dest "pizza", deleting the last four characters gives dstart 1,
                 // dend 5 and an empty source, so result is "p" with length 1, and a request with
                 // no term is sent.
                 String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                 if(result.trim().length()<3) {
                     createRequest(false, "");
                  } }
                // Returning source unchanged keeps every edit as typed; the filter only triggers
                // requests.
                return source;
            }
        };
        ed_search.setFilters(new InputFilter[] { filter });


        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }



            @Override
            public void afterTextChanged(Editable s) {
                // Only trimmed text of three or more characters starts a search, and each
                // qualifying change sends its own request. Shorter text is handled by the filter
                // above, when it comes from a deletion.
                if(s.toString().trim().length()>=3)
                {
                    createRequest(false,s.toString().trim());
                }

            }
        };
        ed_search.addTextChangedListener(searchWatcher);
        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!ed_search.getText().toString().isEmpty()){
                }
                // setText runs the input filter with an empty source, which already requests the
                // list with no term. The posted block then refocuses the field and requests it
                // once more after the change is done.
                ed_search.setText("");
                txt_no_record.setVisibility(View.GONE);
                ed_search.post(new Runnable() {
                    @Override
                    public void run() {
                        ed_search.requestFocus();
                        createRequest(false, "");
                    }
                });

            }
        });
        // initial load of the search results
        createRequest(false, ed_search.getText().toString().trim());
    }
    /**
     * Create request object
     */
    private void createRequest(boolean isRefresh, String searchString) {
        // Terms shorter than three characters are sent as an empty string, so "pi" is treated the
        // same as no term at all.
        if(searchString.length()<3)
            searchString ="";
        RequestParams params = new RequestParams(new CmdFactory(mActivity).searchFragmentCmd(searchString, MyApplication.SELECTED_BUILDING_ID));
        // 178 is the request code that onSuccess switches on; changing one requires changing the
        // other.
        sendDataOnServer(params, MyApplication.SEARCH_TAG, WhyQWebService.POST, 178, isRefresh);
    }

    /**
     * Webservice Executor
     */
    private void sendDataOnServer(RequestParams params, String tag, int reqType, int requestCode, boolean isRefresh) {
        // The fragment's class name is passed as TAG, together with the endpoint tag, method and
        // refresh flag.
        webserviceExecutor.sendDataOnServer(TAG, params, tag, reqType, requestCode, isRefresh);
    }

    @Override
    public void onSuccess(int requestCode, String responseString) {

        // Only request code 178 is handled; any other code is ignored.
        switch (requestCode) {
            case 178:
                manageSearchResponse(responseString);
                break;

        }
    }

    /**
     * Expects status 1 with arrays at data.tags.dbdata and data.stall.dbdata; any other status
     * hides the list and shows the server's message. A missing key or bad JSON throws, the
     * exception is only printed, and the adapter is not notified.
     */
    private void manageSearchResponse(String response) {
        try {

            progress_bar_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            String msg = "";
            if (status == 1) {
                txt_no_record.setVisibility(View.GONE);
                JSONObject jsondata = json.getJSONObject("data");
                JSONObject stallobj = jsondata.getJSONObject("stall");
                JSONObject tagobj = jsondata.getJSONObject("tags");
                JSONArray tagArray = tagobj.getJSONArray("dbdata");
                JSONArray stallArray = stallobj.getJSONArray("dbdata");

                // Cleared only after both arrays have been read, so a reply missing either array
                // leaves the previous rows in place.
                arrayList.clear();
                for (int i = 0; i < tagArray.length(); i++) {
                    SearchTagModel model = new SearchTagModel();
                    model.stall_id = tagArray.getJSONObject(i).getString("stall_id");
                    model.food_court_id = tagArray.getJSONObject(i).getString("food_court_id");
                    model.food_court_name = tagArray.getJSONObject(i).getString("food_court_name");
                    model.stall_name = tagArray.getJSONObject(i).getString("stall_name");
                    model.title = tagArray.getJSONObject(i).getString("title");
                    model.total_stall = tagArray.getJSONObject(i).getString("total_stall");
                    model.id = tagArray.getJSONObject(i).getString("id");
                    // icon uses optString, so a missing icon does not abort the parse the way a
                    // missing key read by getString would.
                    model.icon = tagArray.getJSONObject(i).optString("icon");
                    model.type = 0;
                    arrayList.add(model);

                }
                for (int i = 0; i < stallArray.length(); i++) {
                    SearchTagModel model = new SearchTagModel();
                    model.stall_id = stallArray.getJSONObject(i).getString("stall_id");
                    model.food_court_id = stallArray.getJSONObject(i).getString("food_court_id");
                    model.food_court_name = stallArray.getJSONObject(i).getString("food_court_name");
                    model.stall_name = stallArray.getJSONObject(i).getString("stall_name");
                    model.type = 1;
                    arrayList.add(model);
                }
                // The adapter is created on the first successful reply and reused after that. Each
                // reply hands it the field's current text.
                if(adapter==null)
                {
                    adapter = new SearchTagAdapter(getLayoutInflater(),arrayList,R.layout.cell_search_tag,this,ed_search.getText().toString());
                    recyclerView.setAdapter(adapter);
                }else{
                    adapter.setSearchString(ed_search.getText().toString());
                }
               adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                msg = json.getString("message");
                progress_bar_layout.setVisibility(View.GONE);
                txt_no_record.setVisibility(View.VISIBLE);
                txt_no_record.setText(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A header is placed wherever the row type changes. Example: types [0,0,1] give sections at
     * positions 0 and 2. Because tags come first, there is at most a Tags header followed by a
     * stalls header.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<SearchTagModel> models) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0
                        || models.get(position).type
                        != models.get(position - 1).type;
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                if(models.get(position).type==0)
                    return "Tags";
                else
                    return "Hawker Stalls/Restaurants";
            }
        };
    }



    /**
     * Call this method  if you want to go on Another fragment
     */
    public void goToSTall(int i) {

       // Only the food court id and the stall id are carried over. i is a position in arrayList.
       PopularStallModel searchModel = new PopularStallModel();
        searchModel.food_court_id = arrayList.get(i).food_court_id;
        searchModel.id = arrayList.get(i).stall_id;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_search", true);
        bundle.putBoolean("is_from_item", false);
        bundle.putSerializable("model", searchModel);
        displayFragment("FOODCOURT_DETAILED_FRAGMENT", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The field belongs to the activity, so only the shown instance keeps its watcher.
        if (ed_search != null && searchWatcher != null) {
            ed_search.removeTextChangedListener(searchWatcher);
            ed_search.addTextChangedListener(searchWatcher);
        }
    }

    /**
     * Detaching while stopped keeps text edits made in the shared search field from reaching this
     * fragment's watcher; onStart puts it back.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (ed_search != null && searchWatcher != null) {
            ed_search.removeTextChangedListener(searchWatcher);
        }
    }

    /**
     * id and title are filled only for tag rows, so i is expected to be a type 0 position.
     */
    public void handelTagClick(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("tag_id",arrayList.get(i).id);
        bundle.putString("tag_name",arrayList.get(i).title);
        displayFragment("SEARCH_CUSININE_FRAGMENT",bundle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Hides the toolbar search action while this screen shows its own search bar, and marks
        // the search tab in the footer.
        MenuItem item=menu.findItem(R.id.action_search);
        item.setVisible(false);
        showSearchBar();
        setFooterTab(TabType.SEARCH);

    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
    }
}
