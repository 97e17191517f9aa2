/*
 * Lists saved addresses with a title, the address text and an icon chosen by address type, and
 * hands the tapped MyAddressModel to a SavedLocationAdapterItemClick callback. Unlike the other
 * adapters, it extends RecyclerView.Adapter directly and keeps its own context for inflating rows.
 * setData replaces the list that onBindViewHolder and getItemCount read by index.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.MyAddressModel;

public class SavedLocationAdapter extends RecyclerView.Adapter {
    private ArrayList<MyAddressModel> arrayList;
    private final Context context;
    /**
     * Receives every row tap. It must be non-null, because the click lambda calls it without a
     * check.
     */
    private final SavedLocationAdapterItemClick savedLocationAdapterItemClick;

    public interface SavedLocationAdapterItemClick {
        void onSavedLocationClick(MyAddressModel myAddressModel);
    }

    public SavedLocationAdapter(Context context,
                                ArrayList<MyAddressModel> arrayList,
                                SavedLocationAdapterItemClick savedLocationAdapterItemClick) {
        this.context = context;
        this.arrayList = arrayList;
        this.savedLocationAdapterItemClick = savedLocationAdapterItemClick;
    }

    /**
     * Swaps the list reference only; no change notification is sent from here.
     */
    public void setData(ArrayList<MyAddressModel> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_search_saved_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // This check always passes for holders from onCreateViewHolder, which only ever creates
        // this ViewHolder type.
        if (holder instanceof ViewHolder) {
            final MyAddressModel model = arrayList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.textAddressTitle.setText(model.title);
            viewHolder.textAddress.setText(model.address_text);

            // 0 - Home, 1 - Work, 2 - Other
            switch(model.address_type) {
                // address_type is switched on as a String, so a null value throws
                // NullPointerException before any case is tested.
                case "0":
                    // Home
                    viewHolder.imageViewLocationPin.setImageResource(R.drawable.ic_address_home);
                    break;
                case "1":
                    // Work
                    viewHolder.imageViewLocationPin.setImageResource(R.drawable.ic_address_work);
                    break;
                case "2":
                    // Other
                    viewHolder.imageViewLocationPin.setImageResource(R.drawable.ic_address_other);
                    break;
                // Any value not listed above, for example "5", falls through to here and gets the
                // same icon as Other.
                default:
                    viewHolder.imageViewLocationPin.setImageResource(R.drawable.ic_address_other);
                    break;
            }
            // The listener is replaced on every bind and captures this bind's model, so a recycled
            // row reports the address it currently shows.
            viewHolder.constraintLayoutRoot.setOnClickListener(view -> savedLocationAdapterItemClick.onSavedLocationClick(model));

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Row views are looked up once per inflated layout and then reused across binds.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView textAddressTitle, textAddress;
        ImageView imageViewLocationPin;
        ConstraintLayout constraintLayoutRoot;

        private ViewHolder(View view) {
            super(view);
            textAddressTitle = view.findViewById(R.id.textAddressTitle);
            textAddress = view.findViewById(R.id.textAddress);
            imageViewLocationPin = view.findViewById(R.id.imageViewLocationPin);
            constraintLayoutRoot = view.findViewById(R.id.constraintLayoutRoot);
        }
    }
}
