/*
 * Binds each CorporateListModel to a corporate_catering_cell row showing image, title, description
 * and price. Taps on the menu and order-now buttons go back to the owning CorporateCatering with
 * the row's adapter position. The list is held by reference, so changes the fragment makes to it
 * show up once the adapter is notified.
 */
package sg.raldavan.users.corporate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;

public class CorporateListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The same list object the fragment passed in; getItemCount and binding read it directly.
     */
    private ArrayList<CorporateListModel> popularArrayList;
    private static final int TYPE_ITEM = 2;
    CorporateCatering fragment;

    public CorporateListAdapter(Context context, CorporateCatering fragment, ArrayList<CorporateListModel> popularArrayList) {
        super(context);
        this.popularArrayList = popularArrayList;
        this.context = context;
        this.fragment = fragment;
    }

    public void setData(ArrayList<CorporateListModel> popularArrayList) {
        // Only swaps the list reference; the RecyclerView sees the new list after a notify call.
        this.popularArrayList = popularArrayList;

    }

    @Override
    public int getItemCount() {
        return popularArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Every viewType inflates the same cell layout; attachToRoot is false because RecyclerView
        // adds the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_catering_cell, parent, false);
        return new ViewHolder(itemView);

    }

    private CorporateListModel getItem(int pos) {
        return popularArrayList.get(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only creates ViewHolder, so this check holds for every row and guards
        // the casts below.
        if (holder instanceof ViewHolder) {

            CorporateListModel model = popularArrayList.get(position);
            // The placeholder drawable is shown while the image loads and again if loading fails.
            Glide.with(context).load(model.image).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(((ViewHolder) holder).stall_imageview);
            ((ViewHolder) holder).txt_title.setText(model.title);
            ((ViewHolder) holder).txt_desc.setText(model.description);
            ((ViewHolder) holder).txt_price.setText(model.price);
        }
    }

    /**
     * Listeners are attached once per holder and look up the position at tap time, so a recycled
     * row reports its current position rather than the one it was first bound to.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_desc, txt_price, txt_menu, txt_order_now;
        AspectRatioImageView stall_imageview;

        ViewHolder(View convertView) {
            super(convertView);

            stall_imageview = (AspectRatioImageView) convertView.findViewById(R.id.stall_imageview);
            txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);
            txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            txt_menu = (TextView) convertView.findViewById(R.id.txt_menu);
            txt_order_now = (TextView) convertView.findViewById(R.id.txt_order_now);

            txt_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAbsoluteAdapterPosition returns NO_POSITION (-1) when the holder has no
                    // current adapter position, such as while its row is being removed; returning
                    // early keeps the fragment from calling arrayList.get(-1).
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    fragment.gotoMenu(getAbsoluteAdapterPosition());
                }
            });

            txt_order_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    fragment.orderNow(getAbsoluteAdapterPosition());
                }
            });
        }

    }
}
