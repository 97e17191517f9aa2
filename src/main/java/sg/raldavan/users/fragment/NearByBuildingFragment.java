/*
 * Dialog that receives a location name and a JSON string as arguments and shows the JSON's "label"
 * value in an edit field. Tapping the field closes this dialog and opens EmailNotifyDialogFragment
 * with the same two arguments; tapping the take-home text only closes it. The window is widened to
 * full width once the activity is created.
 */
package sg.raldavan.users.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.R;

public class NearByBuildingFragment extends DialogFragment{

    TextView txt_take_home;
    EditText ed_nearby_area;
    String locationName,data;

    View view;
    public NearByBuildingFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.dialog_nearby_building, container,false);

            txt_take_home =(TextView) view.findViewById(R.id.txt_take_home);
            ed_nearby_area =(EditText) view.findViewById(R.id.ed_nearby_area);
            // Requires an arguments bundle; both values are kept in fields so the click handler
            // can pass them on unchanged.
            locationName = getArguments().getString("LOCATION");
            data = getArguments().getString("data");

            // If data is not JSON or lacks "label", the exception is printed and the field stays
            // empty.
            try {
                JSONObject jsonObject = new JSONObject(data);
                ed_nearby_area.setText(jsonObject.getString("label"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached in onResume, so each resume replaces the previous ones.
        ed_nearby_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NearByBuildingFragment.this.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("LOCATION",locationName);
                bundle.putString("data",data);

                EmailNotifyDialogFragment fragment = new EmailNotifyDialogFragment();
                fragment.setArguments(bundle);

                // This is a framework DialogFragment, so the next dialog is shown through the
                // activity's framework FragmentManager, not a support one.
                fragment.show(getActivity().getFragmentManager(), "");

            }
        });

        txt_take_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NearByBuildingFragment.this.dismiss();

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The dialog's window exists by this point, so setLayout can override the wrap-content
        // width dialogs get by default.
        getDialog().getWindow().setLayout(width, height);
    }
}
