/*
 * Shows selectable address labels, each an icon plus a title, in a RecyclerView for
 * AddEditAddressFragment, with an optional trailing progress row controlled by a footer flag. Each
 * label row is styled as selected or unselected from its model's isSelected field. A tap only
 * reports the row position to fragment.setAddressTypeSelected, and this adapter never changes
 * isSelected itself. When the flag is on, the footer takes the index equal to the list size.
 * setData and setTypeFooter replace fields without notifying the adapter.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.AddEditAddressFragment;
import sg.raldavan.users.model.MyAddressLabelModel;

public class MyAddressLabelAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    AddEditAddressFragment fragment;
    private boolean typeFooter;
    private ArrayList<MyAddressLabelModel> arrayList;
    private final LayoutInflater inflater;

    public MyAddressLabelAdapter(Context context, AddEditAddressFragment fragment, ArrayList<MyAddressLabelModel> arrayList, boolean footer) {
        this.context = context;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.typeFooter = footer;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<MyAddressLabelModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.address_label_cell, viewGroup, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.progress_item, viewGroup, false);
            return new Footer(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            MyAddressLabelModel model = arrayList.get(position);
            ViewHolder h = (ViewHolder) holder;
            h.address_title.setText(model.title);
            // model.image is used as a drawable resource id.
            h.img_address.setImageResource(model.image);

            // Both branches set text colour, background and icon tint, so a recycled holder never
            // keeps the previous label's selection styling.
            if (model.isSelected) {
                h.address_title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                h.img_address.setBackground(context.getResources().getDrawable(R.drawable.circular_yellow_border));
                h.img_address.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            } else {
                h.address_title.setTextColor(ContextCompat.getColor(context, R.color.text_view_color));
                h.img_address.setBackground(context.getResources().getDrawable(R.drawable.circular_grey_border));
                h.img_address.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_color)));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (typeFooter) {
            // Extra slot for the progress footer; e.g. 4 labels with the footer on gives 5 rows,
            // the fifth at index 4.
            return arrayList.size() + 1;
        } else {
            return arrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to the list size can be the footer, and only while typeFooter is
        // true; every other index is a label.
        return (position == arrayList.size() && typeFooter) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView address_title;
        ImageView img_address;

        private ViewHolder(View itemView) {
            super(itemView);
            address_title = itemView.findViewById(R.id.address_title);
            img_address = itemView.findViewById(R.id.img_address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) appears while the row has no current adapter position;
                    // returning early keeps that index from reaching the fragment.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Reports only the position; no model or view state is changed here.
                    fragment.setAddressTypeSelected(getAbsoluteAdapterPosition());
                }
            });
        }
    }

    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }

    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }
}
