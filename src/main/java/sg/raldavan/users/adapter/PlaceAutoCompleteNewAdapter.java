/*
 * Supplies place suggestions to a filterable list. Each row shows primaryText and SecondaryText,
 * and typed text narrows the list to places whose primaryText starts with it, ignoring case.
 * tempItems is a copy of the constructor list, and filtering always scans that copy.
 * publishResults clears and refills the adapter through ArrayAdapter's clear and add, which act on
 * the same list that items refers to and that getItem and getCount read.
 */
package sg.raldavan.users.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sg.raldavan.users.R;
import sg.raldavan.users.model.PlaceAutoCompleteNewModel;

public class PlaceAutoCompleteNewAdapter extends ArrayAdapter<PlaceAutoCompleteNewModel> {
    private final Context contextt;
    private final int resourceId;
    private final List<PlaceAutoCompleteNewModel> items;
    /**
     * Because this is copied at construction, every filter pass starts from the original places
     * even after items has been cleared and refilled.
     */
    private final ArrayList<PlaceAutoCompleteNewModel> tempItems;
    private final ArrayList<PlaceAutoCompleteNewModel> suggestions;

    public PlaceAutoCompleteNewAdapter(@NonNull Context context, int resourceId, ArrayList<PlaceAutoCompleteNewModel> items) {
        super(context, resourceId, items);
        this.contextt = context;
        this.resourceId = resourceId;
        this.items = items;
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            // A recycled convertView is reused, so inflation only happens for new rows.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) contextt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(resourceId, parent, false);
            }
            PlaceAutoCompleteNewModel place = getItem(position);
            TextView txt_place_title = convertView.findViewById(R.id.textView_place_title);
            TextView txt_place_body = convertView.findViewById(R.id.textView_place_body);
            txt_place_title.setText(place.primaryText);
            txt_place_body.setText(place.SecondaryText);

        } catch (Exception e) {
            // Any exception while binding is printed, and the view is returned as it stands.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public PlaceAutoCompleteNewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position itself is used as the id, so ids are not stable across filtering.
        return Long.parseLong(String.valueOf(position));
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * One filter instance is kept and returned on every getFilter call.
     */
    private final PlacesFilter filter = new PlacesFilter();

    private class PlacesFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint leaves the results count at 0, which publishResults handles by
            // clearing the list.
            if (constraint != null) {
                ArrayList<PlaceAutoCompleteNewModel> suggestions = new ArrayList<>();
                for (PlaceAutoCompleteNewModel place : tempItems) {
                    // Case-insensitive prefix match using Locale.ROOT: for example, "ma" matches a
                    // primaryText of "Main Street" but not "Old Main Street".
                    if (place.primaryText.toLowerCase(Locale.ROOT).startsWith(constraint.toString().toLowerCase(Locale.ROOT))) {
                        suggestions.add(place);
                    }
                }
                results.values = suggestions;
                results.count = suggestions.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero matches take the else branch, which empties the shown list instead of keeping
            // the old suggestions.
            if (results != null && results.count > 0) {
                try {
                    // clear and add change the list that items points to, which is what getCount
                    // and getItem read afterwards.
                    clear();
                    for (Object object : (List<?>) results.values) {
                        PlaceAutoCompleteNewModel place = (PlaceAutoCompleteNewModel) object;
                        add(place);
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                clear();
                notifyDataSetChanged();
            }

        }
    }
}
