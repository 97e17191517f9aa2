/*
 * Shows saved payment cards as cell_saved_card rows, each with a card-type icon and a delete
 * button that asks MyCardFragment to confirm removal. The ViewHolder wires the delete tap,
 * onBindViewHolder fills in the number and icon, and setData can swap in a different list.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.MyCardFragment;
import sg.raldavan.users.model.CardModel;

public class SavedCardAdapter extends BaseAdapter {
    /**
     * Keeps its own reference to the context passed in, which is used to get the layout inflater.
     */
    Context context;
    private ArrayList<CardModel> arrayList;
    MyCardFragment fragment;

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_card_no;
        ImageView img_delete,img_card_type;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_card_no = itemView.findViewById(R.id.txt_card_no);
            img_delete = itemView.findViewById(R.id.img_delete);
            img_card_type = itemView.findViewById(R.id.img_card_type);

            // Only the delete icon is clickable. The fragment receives the card id and the row
            // position, and the adapter leaves the removal itself to the fragment.
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAbsoluteAdapterPosition();
                    // Skips taps on a row that has no adapter position, so -1 is never used to
                    // index the list.
                    if (position == RecyclerView.NO_POSITION) return;
                    fragment.showConfirmDialog(arrayList.get(position).id, position);
                }
            });
        }
    }

    public SavedCardAdapter(Context context, ArrayList<CardModel> arrayList, MyCardFragment fragment) {
        super(context);
        this.context = context;
        this.arrayList = arrayList;
        this.fragment = fragment;

    }

    /**
     * Only swaps the list reference and sends no change notification. The next bind or
     * getItemCount call reads the new list.
     */
    public void setData(ArrayList<CardModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cell_saved_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardModel model = arrayList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.txt_card_no.setText(model.card_number);

        // A null card_type hides the icon. "visa" in any casing gets ic_visa_card, and every other
        // non-null value, for example "amex", gets ic_master_card.
        if (model.card_type!=null) {
            viewHolder.img_card_type.setVisibility(View.VISIBLE);

            if (model.card_type.equalsIgnoreCase("visa")){
                viewHolder.img_card_type.setImageResource(R.drawable.ic_visa_card);
            } else {
                viewHolder.img_card_type.setImageResource(R.drawable.ic_master_card);

            }
        } else {
            viewHolder.img_card_type.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
