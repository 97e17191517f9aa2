/*
 * Lets the user choose a delivery building and fill in block, floor, unit and an address label,
 * then either saves the address on the server or hands the values back through
 * AddEditAddressInterface. Typing in ed_address starts a LocationTask that fetches place
 * predictions off the main thread and fills the dropdown. Picking one sends a place-details
 * request (code 117); parsePlaceResponse pulls out coordinates and postal code, and
 * onFeedMeClicked sends a building request (code 119). parseBuildingListResponse then sets
 * buildingID and buildingLabel directly or through a nearby-choices sheet. Submit only goes ahead
 * when the field text still matches buildingLabel; onSuccess routes each response by its request
 * code.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.MyAddressLabelAdapter;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.bottomsheet.SingleChoiceBottomSheet;
import sg.raldavan.users.bottomsheet.SingleChoiceItemInterface;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddEditAddressInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.GooglePlaceModel;
import sg.raldavan.users.model.MyAddressLabelModel;
import sg.raldavan.users.model.MyAddressModel;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class AddEditAddressFragment extends BaseBottomSheetDialogFragment implements WebserviceInterface {
    View view;
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    RecyclerView recyclerView;
    MyAddressLabelAdapter adapter;
    String TAG = "AddEditAddressFragment";
    /**
     * Latest predictions; addressListString holds their titles in the same order, so dropdown
     * position i maps to addressList.get(i).
     */
    ArrayList<GooglePlaceModel> addressList = new ArrayList<>();
    ArrayList<String> addressListString = new ArrayList<>();
    ArrayList<MyAddressLabelModel> addressLabelList = new ArrayList<>();
    AutoCompleteTextView ed_address;
    EditText et_block_no, et_floor_no, et_unit_no, et_title;
    TextView textViewTitle;
    Button btn_submit;
    LocationTask task;
    AddEditAddressInterface addEditAddressInterface;
    GooglePlaceModel selectedModel;
    /**
     * Filled only in edit mode, where it identifies the address being updated.
     */
    String address_id = "";
    boolean isFromEdit = false;
    /**
     * buildingID empty means no deliverable building has been confirmed; buildingLabel is the text
     * the address field must match for submit to pass.
     */
    String buildingID = "", buildingLabel = "";
    Fragment fragment = null;
    TextInputLayout textInputTitle;
    /**
     * Index last chosen in the nearby-locations sheet, passed back to the sheet as its preselected
     * item.
     */
    int selectedId = 0;
    /**
     * Index into addressLabelList of the highlighted label; it is also sent to the server as a
     * string.
     */
    int selectedAddressTypePosition = 0;
    /**
     * Set while a nearby-locations sheet is open so a second response does not stack another sheet
     * on top.
     */
    boolean isShowNearByLocationBottomSheetVisible = false;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Tells the listener when the sheet is cancelled rather than submitted.
        super.onCancel(dialog);
        if (addEditAddressInterface != null)
            addEditAddressInterface.onDismiss();

    }

    public static AddEditAddressFragment newInstance() {
        return new AddEditAddressFragment();
    }

    public void setFragment(MyAddressFragment mFragment) {
        // When set, a successful save refreshes this screen instead of calling setDataAndBack.
        this.fragment = mFragment;
    }

    public void setAddEditAddressInterface(AddEditAddressInterface addEditAddressInterface) {
        this.addEditAddressInterface = addEditAddressInterface;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is cached, so the inflation, listeners and label list below run only once per
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.add_edit_address_fragment_new_design, container, false);
            mContext = getActivity();
            mActivity = getActivity();
            // The executor reports responses back to onSuccess of this fragment.
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);
            textInputTitle = view.findViewById(R.id.textInputTitle);
            ed_address = view.findViewById(R.id.ed_address);
            et_block_no = view.findViewById(R.id.et_block_no);
            et_floor_no = view.findViewById(R.id.et_floor_no);
            et_unit_no = view.findViewById(R.id.et_unit_no);
            et_title = view.findViewById(R.id.et_title);
            btn_submit = view.findViewById(R.id.btn_submit);
            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            // Both branches read a MyAddressModel under "model". Edit mode prefills every field
            // and keeps its id. Otherwise only the building id and name are taken.
            if (getArguments() != null) {
                isFromEdit = getArguments().getBoolean("isFromEdit", false);

                if (isFromEdit) {
                    textViewTitle.setText("Edit Address");
                    MyAddressModel model = (MyAddressModel) getArguments().getSerializable("model");
                    address_id = model.id;
                    buildingID = model.area_id;
                    buildingLabel = model.building_name;
                    ed_address.setText(model.building_name);
                    et_block_no.setText(model.block_no);
                    et_floor_no.setText(model.floor_no);
                    et_unit_no.setText(model.unit_no);
                    et_title.setText(model.title);
                    btn_submit.setText("UPDATE");
                } else {
                    MyAddressModel model = (MyAddressModel) getArguments().getSerializable("model");
                    buildingID = model.area_id;
                    buildingLabel = model.building_name;
                    ed_address.setText(model.building_name);
                }
            }
            // Added after the prefill above, so those setText calls do not start a lookup.
            ed_address.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Restart the place autocomplete lookup for the new text
                    if (!s.toString().trim().isEmpty()) {
                        // Cancelling the older task means its onPostExecute will not run, so
                        // slower stale results cannot replace newer suggestions.
                        if (task != null)
                            task.cancel(true);
                        task = new LocationTask(s.toString().trim());
                        task.execute();
                    }
                }
            });

            btn_submit.setOnClickListener((view) -> {

                // A confirmed building must not have been edited afterwards. The comparison
                // ignores case: with label "Tower A", "tower a" passes and "Tower A 2" is
                // rejected.
                if (!ed_address.getText().toString().equalsIgnoreCase(buildingLabel)) {
                    Toast.makeText(mContext, "Please choose correct delivery address", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With both field and label empty, the check above passes and this branch asks for
                // a selection. A field that matches the label after a rejected building reaches
                // the not-delivering message instead.
                if (buildingID.isEmpty()) {
                    if (ed_address.getText().toString().isEmpty())
                        Toast.makeText(mContext, "Please select delivery address", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(mContext, "We are not delivering on this location, please choose another location", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    String title = et_title.getText().toString().trim();
                    String unit_no = et_unit_no.getText().toString().trim();
                    String floor_no = et_floor_no.getText().toString().trim();
                    String block_no = et_block_no.getText().toString().trim();

                    // A typed title is required only when the custom label row is showing. At
                    // least one of unit, floor or block must also be filled.
                    if (textInputTitle.getVisibility() == View.VISIBLE && title.isEmpty()) {
                        Toast.makeText(mContext, getString(R.string.title_alert), Toast.LENGTH_LONG).show();
                    } else if (unit_no.isEmpty() && floor_no.isEmpty() && block_no.isEmpty()) {
                        Toast.makeText(mContext, getString(R.string.unit_block_alert), Toast.LENGTH_LONG).show();
                    } else {
                        // A hidden or empty title falls back to the selected label's text.
                        if (title.isEmpty()) {
                            title = this.addressLabelList.get(selectedAddressTypePosition).title;
                        }
                        // Logged-in users save through the server; otherwise the values go back to
                        // the caller through the callback.
                        if (Constant.checkIsLogin(mContext)) {
                            saveAddress(title, block_no, unit_no, floor_no);
                        } else {
                            setDataAndBack();
                        }

                    }
                }

            });

            setRecyclerView();

        }

        return view;
    }

    /**
     * Builds the label chips from two parallel resource arrays, pairing title i with image i, or
     * -1 when no image exists. Item 0 starts selected to match the default
     * selectedAddressTypePosition. Running this again would append duplicates.
     */
    public void setRecyclerView() {
        TypedArray imgs = getResources().obtainTypedArray(R.array.address_label_images);
        String[] address_types = getResources().getStringArray(R.array.address_label);
        for (int i = 0; i < address_types.length; i++) {
            MyAddressLabelModel model = new MyAddressLabelModel();
            model.title = address_types[i];
            model.image = imgs.getResourceId(i, -1);
            if (i == 0) {
                model.isSelected = true;
            }
            addressLabelList.add(model);
        }
        imgs.recycle();
        // The adapter receives this fragment as its second argument.
        adapter = new MyAddressLabelAdapter(mContext, this, addressLabelList, false);

        recyclerView.setAdapter(adapter);
    }

    public void setAddressTypeSelected(int i) {
        // The old item is cleared before the new one is set, so selecting the already selected
        // index leaves it selected.
        this.addressLabelList.get(selectedAddressTypePosition).isSelected = false;
        this.addressLabelList.get(i).isSelected = true;
        this.selectedAddressTypePosition = i;
        adapter.setData(this.addressLabelList);
        adapter.notifyDataSetChanged();


        // The last label is the custom one and needs a typed title
        if (i == addressLabelList.size() - 1) {
            textInputTitle.setVisibility(View.VISIBLE);
        } else {
            textInputTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode also sends address_id. Both requests carry the label index as a string, e.g.
     * position 2 becomes "2", and both come back under code 131.
     */
    public void saveAddress(String title, String block_no, String unit_no, String floor_no) {
        CmdFactory cmdfactory = new CmdFactory(mContext);
        if (isFromEdit)
            sendDataOnServer(cmdfactory.EditAddressCmd(title, buildingID, block_no, unit_no, floor_no, address_id, selectedAddressTypePosition + ""), MyApplication.SAVE_ADDRESSES, 1, 131, true);
        else
            sendDataOnServer(cmdfactory.saveAddressCmd(title, buildingID, block_no, unit_no, floor_no, selectedAddressTypePosition + ""), MyApplication.SAVE_ADDRESSES, 1, 131, true);

    }

    /**
     * Kept so parsePlaceResponse can send this prediction's title with the coordinates. The
     * details request carries no body parameters and returns under code 117.
     */
    public void onLocationSelected(GooglePlaceModel item) {
        Logs.e("PlaceId", item.getPlaceId());
        this.selectedModel = item;
        HashMap<String, String> params = new HashMap<>();
        CmdFactory cmdfactory = new CmdFactory(mContext);
        String query = cmdfactory.googlePlaceQuery(item.getPlaceId());
        String url = MyApplication.GOOGLE_PLACE + query;
        sendDataOnServer(params, url, 2, 117, true);
    }

    /**
     * Asks the server to resolve these coordinates and postal code to a building; the reply comes
     * back under code 119.
     */
    public void onFeedMeClicked(String title, String lat, String lng,String postalCode) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        sendDataOnServer(cmdFactory.createBuildingCmd(title, lat, lng, postalCode), MyApplication.FEED_BUILDINGLIST, 1, 119, true);
    }

    /**
     * Reads result.geometry.location for lat and lng, then scans every address component for a
     * "postal_code" type. The last match wins, and the postal code stays empty if none is found.
     * Any missing key throws, the catch swallows it, and no building request is sent.
     */
    private void parsePlaceResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject location_geo = jsonObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
            Double lng = location_geo.getDouble("lng");
            Double lat = location_geo.getDouble("lat");
            Logs.e("Location_Geo", lng + "," + lat);

            String postalcode = "";
            JSONArray addresscomponents = jsonObject.getJSONObject("result").getJSONArray("address_components");
            for (int i = 0; i < addresscomponents.length(); i++) {
                JSONArray types = addresscomponents.getJSONObject(i).getJSONArray("types");
                for (int j = 0; j < types.length(); j++) {
                    if (types.get(j).toString().equalsIgnoreCase("postal_code")) {
                        postalcode = addresscomponents.getJSONObject(i).getString("long_name");
                    }
                }
            }


            onFeedMeClicked(selectedModel.getTitle(), String.valueOf(lat), String.valueOf(lng), postalcode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * status 1 with both flags 0 means "data" is a single building object. status 1 with
     * found_in_nearby 1 means "data" is an array of candidates. Everything else, including status
     * 1 with is_notify 1, clears buildingID but leaves buildingLabel unchanged.
     */
    private void parseBuildingListResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            int is_notify = jsonObject.optInt("is_notify");
            int found_in_nearby = jsonObject.optInt("found_in_nearby");

            if (status == 1 && is_notify == 0 && found_in_nearby == 0) {

                buildingID = jsonObject.getJSONObject("data").getString("id");
                // This setText also passes through the text watcher and starts a new lookup for
                // the label.
                ed_address.setText(jsonObject.getJSONObject("data").getString("label"));
                buildingLabel = jsonObject.getJSONObject("data").getString("label");
            } else if (status == 1 && found_in_nearby == 1) {
                showNearByLocationAlert(jsonObject.getJSONArray("data"));
            } else {
                buildingID = "";
                Toast.makeText(mContext, "We are not deliver on this location, please choose another one", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showNearByLocationAlert(JSONArray jsonArray) {
        try {
            String[] data = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Distance is treated as metres: "1234" becomes 1.234 and shows as "1.23 KM".
                String distance = String.format("%.2f", ((Double.parseDouble(jsonArray.getJSONObject(i).getString("distance"))) / 1000));
                data[i] = jsonArray.getJSONObject(i).getString("label") + " " + distance + " KM";
            }
            // The labels are built either way, but a sheet is shown only when none is open;
            // onDismiss clears the flag.
            if (!isShowNearByLocationBottomSheetVisible) {
                SingleChoiceBottomSheet singleChoiceBottomSheet = SingleChoiceBottomSheet.newInstance();
                String cancel = mContext.getString(R.string.txt_cancel);
                singleChoiceBottomSheet.setData("Choose your nearest delivery location", mContext.getString(R.string.txt_ok), cancel, data, selectedId);
                singleChoiceBottomSheet.setCallBack(new SingleChoiceItemInterface() {
                    @Override
                    public void onOkClicked(int selectedItem) {
                        try {
                            selectedId = selectedItem;
                            // Reads the chosen index from the same array the labels were built
                            // from, so item i of the sheet maps to entry i.
                            buildingID = jsonArray.getJSONObject(selectedId).getString("id");
                            buildingLabel = jsonArray.getJSONObject(selectedId).getString("label");
                            ed_address.setText(jsonArray.getJSONObject(selectedId).getString("label"));
                            // Closes any suggestion dropdown that setting the text may have
                            // opened.
                            ed_address.dismissDropDown();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        isShowNearByLocationBottomSheetVisible = false;
                    }
                });
                singleChoiceBottomSheet.show(getChildFragmentManager(), "popup_bottom_sheet");
                isShowNearByLocationBottomSheetVisible = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void parseSaveAddresResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            String message = jsonObject.optString("message");
            // On success, either the list screen is refreshed or the values go through the
            // callback, and then the sheet closes. The server message is shown in both success and
            // failure.
            if (status == 1) {
                if (fragment != null && fragment instanceof MyAddressFragment) {
                    ((MyAddressFragment) fragment).refresh();
                } else {
                    setDataAndBack();
                }
                dismiss();
            }
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendDataOnServer(HashMap<String, String> params, String url, int method, int requestCode, boolean isLoaderShow) {
        // Every request is tagged with this fragment's TAG.
        webserviceExecutor.sendDataOnServer(TAG, params, url, method, requestCode, isLoaderShow);

    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Unrecognised request codes are ignored.
        switch (requestCode) {
            case 117:
                parsePlaceResponse(response);
                break;
            case 119:
                parseBuildingListResponse(response);
                break;
            case 131:
                parseSaveAddresResponse(response);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Makes the bottom sheet's container transparent so only the inflated layout's own
        // background shows.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Runs on the LocationTask background thread. It builds the query from the stored google_key,
     * limits results to Singapore and UTF-8 encodes the input. It returns null on URL or
     * connection errors. On a JSON error it returns null if "predictions" is missing, or the
     * partial list built so far if a prediction lacks a field.
     */
    public ArrayList<GooglePlaceModel> autocomplete(String input) {
        ArrayList<GooglePlaceModel> date = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(MyApplication.PLACES_API_BASE);
            sb.append("?key=" + AppData.getString(mContext, "google_key"));
            sb.append("&components=country:sg");
            sb.append("&fields=name");
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Copies the response in chunks of up to 1024 characters until end of stream.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Logs.e("", "Error processing Places API URL");
            return date;
        } catch (IOException e) {
            Logs.e("", "Error connecting to Places API");
            return date;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {

            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            Logs.e("JSON_OBj", jsonObj.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            Logs.e("JSON", predsJsonArray.toString());
            date = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                GooglePlaceModel model = new GooglePlaceModel();
                model.setTitle(predsJsonArray.getJSONObject(i).getString("description"));
                model.setPlaceId(predsJsonArray.getJSONObject(i).getString("place_id"));

                date.add(model);
            }
        } catch (JSONException e) {
            Logs.e("", "Cannot process JSON results");
        }
        return date;
    }

    /**
     * Each instance runs one lookup for the query fixed at construction; a new task is created for
     * every text change.
     */
    class LocationTask extends AsyncTask<Void, Void, ArrayList<GooglePlaceModel>> {
        String query = "";

        public LocationTask(String query) {
            this.query = query;
        }

        @Override
        protected ArrayList<GooglePlaceModel> doInBackground(Void... voids) {
            return autocomplete(query);
        }

        @Override
        protected void onPostExecute(ArrayList<GooglePlaceModel> addressList) {
            super.onPostExecute(addressList);
            // A null result leaves the previous suggestions and click listener in place.
            if (addressList != null) {

                AddEditAddressFragment.this.addressList.clear();
                addressListString.clear();
                // The list is replaced rather than copied into, and the titles are rebuilt in the
                // same order to keep positions aligned.
                AddEditAddressFragment.this.addressList = addressList;
                for (int i = 0; i < addressList.size(); i++) {
                    addressListString.add(addressList.get(i).getTitle());
                }


                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, addressListString);
                ed_address.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The listener reads the field at click time, so it always uses the most recently
                // delivered list.
                ed_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        Logs.i("", "onItemSelected");
                        onLocationSelected(AddEditAddressFragment.this.addressList.get(position));

                    }
                });
            }
        }
    }

    /**
     * Returns the current form without a server call. The title comes untrimmed from the field
     * when the custom label is visible, otherwise from the selected label. The callback argument
     * order (unit, floor, block) differs from saveAddress's (block, unit, floor).
     */
    private void setDataAndBack() {
        String unit_no = et_unit_no.getText().toString().trim();
        String floor_no = et_floor_no.getText().toString().trim();
        String block_no = et_block_no.getText().toString().trim();
        String title;
        if (textInputTitle.getVisibility() == View.VISIBLE) {
            title = et_title.getText().toString();
        } else {
            title = this.addressLabelList.get(selectedAddressTypePosition).title;
        }

        if (addEditAddressInterface != null) {
            addEditAddressInterface.onAddressAdded(buildingID, buildingLabel, unit_no, floor_no, block_no, title);
            addEditAddressInterface.onDismiss();
        }
        // The sheet closes whether or not a listener is set.
        dismiss();
    }
}
