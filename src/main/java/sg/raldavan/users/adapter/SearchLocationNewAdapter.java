/*
 * Lists place suggestions by title and passes the tapped place to a callback supplied by the
 * caller. The list is held by reference, so changes the caller makes to it show once the adapter
 * is notified.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.GooglePlaceModel;

public class SearchLocationNewAdapter extends BaseAdapter
{
    private final ArrayList<GooglePlaceModel> arrayList;
    /**
     * Receives every row tap; set once in the constructor.
     */
    private final SearchLocationItemClick searchLocationItemClick;

    public SearchLocationNewAdapter(Context context, ArrayList<GooglePlaceModel> arrayList, SearchLocationItemClick searchLocationItemClick)
    {
        super(context);
        this.arrayList = arrayList;
        this.searchLocationItemClick = searchLocationItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_search_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        GooglePlaceModel googlePlaceModel = arrayList.get(position);
        ((ViewHolder) holder).txt_address_title.setText(googlePlaceModel.getTitle());

        // The lambda captures this row's model, and rebinding replaces the listener, so a tap
        // always reports the place shown.
        holder.itemView.setOnClickListener(view -> searchLocationItemClick.onSearchLocationClick(googlePlaceModel));
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Implemented by the screen that owns the list to react to a chosen place.
     */
    public interface SearchLocationItemClick
    {
        void onSearchLocationClick(GooglePlaceModel googlePlaceModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txt_address_title;

        public ViewHolder(View view)
        {
            super(view);
            this.txt_address_title = view.findViewById(R.id.txt_address_title);
        }
    }
}
