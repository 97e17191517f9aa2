/*
 * Shows menu items as rows with price, name and a circular image, and passes the item whose plus
 * button is tapped to the cart fragment so it can open that item's add-on dialog. The adapter
 * keeps the caller's list itself rather than a copy, so the fragment and the adapter read the same
 * items. After that list changes, the caller must notify the adapter so positions stay in step.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.CartFragmentNewDesign;
import sg.raldavan.users.model.InfoFoodMenu;

public class AddModeItemsCartAdapter extends BaseAdapter {
    private final ArrayList<InfoFoodMenu> list;
    private final CartFragmentNewDesign fragment;

    public AddModeItemsCartAdapter(Context mcontext, ArrayList<InfoFoodMenu> spinnerList, CartFragmentNewDesign fragment) {
        super(mcontext);
        this.list = spinnerList;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_more_items_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            InfoFoodMenu infoFoodMenu = list.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // The currency_symbol resource text is joined directly to display_price with no
            // spacing or number formatting, so a display_price of 4.50 shows as that symbol
            // followed by 4.50.
            viewHolder.txt_price.setText(context.getResources().getString(R.string.currency_symbol) + infoFoodMenu.display_price);
            viewHolder.txt_item_name.setText(infoFoodMenu.name);

            // This is forced visible on every bind, so a recycled row always shows its image slot.
            viewHolder.imageViewMenuItemImage.setVisibility(View.VISIBLE);
            // The same circular placeholder is used while loading and when the load fails, so a
            // bad image_path still leaves a filled circle.
            Glide.with(context)
                    .load(infoFoodMenu.image_path)
                    .placeholder(R.drawable.ic_item_place_holder_circle)
                    .error(R.drawable.ic_item_place_holder_circle)
                    .into(viewHolder.imageViewMenuItemImage);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_price;
        TextView txt_item_name;
        CircleImageView imageViewMenuItemImage;
        LinearLayout qty_plus;

        private ViewHolder(View itemView) {
            super(itemView);
            this.txt_price = itemView.findViewById(R.id.txt_price);
            this.txt_item_name = itemView.findViewById(R.id.txt_item_name);
            this.imageViewMenuItemImage = itemView.findViewById(R.id.imageViewMenuItemImage);
            this.qty_plus = itemView.findViewById(R.id.qty_plus);
            // The listener is attached once per holder and looks up the position when tapped, so
            // it follows whatever item the recycled row now shows. NO_POSITION is skipped because
            // it cannot index the list, for example while the row is being removed.
            this.qty_plus.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    fragment.openAddonDialogFragment(list.get(position));
                }
            });
        }
    }
}
