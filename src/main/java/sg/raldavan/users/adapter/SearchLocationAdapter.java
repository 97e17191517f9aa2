/*
 * Shows place suggestions as one line of title text each and hands the tapped place to whichever
 * of the two search activities hosts the list. The host is found by checking the type of the
 * adapter's context, so the adapter must be built with that activity as its context for taps to do
 * anything. The list is held by reference, and there is no footer row.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.SearchAddressActivity;
import sg.raldavan.users.activity.SearchLocationActivity;
import sg.raldavan.users.model.GooglePlaceModel;

public class SearchLocationAdapter extends BaseAdapter {
    private ArrayList<GooglePlaceModel> arrayList;
    LayoutInflater inflater;

    public SearchLocationAdapter(Context context, ArrayList<GooglePlaceModel> arrayList) {
        super(context);
        this.arrayList = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single view type, so every row uses the same layout.
        View view = inflater.inflate(R.layout.cell_search_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder_type = (ViewHolder) holder;
        holder_type.txt_location_name.setText(arrayList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Without a footer, the count equals the list size.
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_location_name;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_location_name = itemView.findViewById(R.id.txt_location_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Dispatch depends on the host activity type; with any other context the tap
                    // is ignored.
                    if (context instanceof SearchLocationActivity) {
                        ((SearchLocationActivity) context).onLocationSelected(arrayList.get(getAdapterPosition()));
                    } else if (context instanceof SearchAddressActivity) {
                        ((SearchAddressActivity) context).onLocationSelected(arrayList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
