/*
 * Binds a list of InfoFoodMenu entries into RecyclerView rows built from cell_rakutan. Each row
 * shows the price, the upper-cased name, an optional description, an optional underlined
 * ingredients link, an optional healthy-choice badge, a cover image and category icons. Every
 * position reports the same view type, so every row is created and bound through the inner
 * ViewHolder. Taps on a row or on its ingredients link go back to the hosting fragment, and they
 * only do something when that fragment is a RakutanFragment or an AddOptionalItemBottomSheet.
 */
package sg.raldavan.users.rakutan;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.AddOptionalItemBottomSheet;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.utils.CommonFunctions;

public class RakutenAdapter extends BaseAdapter {

    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_ITEM = 2;
    /**
     * Held by reference rather than copied, so the caller's list is what is displayed and its size
     * is the item count; the owner must notify the adapter after changing it.
     */
    private final ArrayList<InfoFoodMenu> list;
    private final LayoutInflater inflater;

    private final boolean footerFlag = false;
    Context context;
    private final String canDisplayImage = "";
    Fragment fragment;

    /**
     * The fragment passed here decides where the row and ingredients clicks are delivered.
     */
    public RakutenAdapter(Context context, ArrayList<InfoFoodMenu> list, Fragment fragment) {
        super(context);
        this.context = context;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_ITEM for every position, so this branch builds every row.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_rakutan, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Guards the cast below so that only holders created by this adapter are bound.
        if (holder instanceof ViewHolder) {
            InfoFoodMenu photoVideo = list.get(position);

            ViewHolder holder1 = (ViewHolder) holder;
            // The text is the currency_symbol string followed directly by display_price as
            // received, with no number formatting applied.
            holder1.txt_menu_price.setText(context.getResources().getString(R.string.currency_symbol) + photoVideo.display_price);

            // SHOW_PRICE is the flag stored at login from the response's show_price; 0 hides the
            // price and any other value shows it. Recycled rows keep their old state, so both
            // branches set the visibility explicitly.
            if (!(AppData.getInt(context, "SHOW_PRICE") == 0)) {
                holder1.txt_menu_price.setVisibility(View.VISIBLE);
            } else {
                holder1.txt_menu_price.setVisibility(View.GONE);
            }

            // The default locale is used for upper-casing, and a null name would throw here.
            holder1.txt_title.setText(photoVideo.name.toUpperCase());

            /*
             * Hide the description view when it is empty
             */
            if (photoVideo.description != null) {
                // Null and empty descriptions are treated alike and hidden; text is only set when
                // the view is shown.
                if (photoVideo.description.isEmpty()) {
                    holder1.txt_desc.setVisibility(View.GONE);
                } else {
                    holder1.txt_desc.setVisibility(View.VISIBLE);
                    holder1.txt_desc.setText(photoVideo.description);
                }
            } else {
                holder1.txt_desc.setVisibility(View.GONE);
            }

            /*
             * Show an underlined ingredients link when ingredients are present
             */
            if (photoVideo.ingredients_allergens != null) {
                // The literal string "null" in any case is treated like a missing value, so no
                // link appears for it.
                if (photoVideo.ingredients_allergens.isEmpty() || photoVideo.ingredients_allergens.equalsIgnoreCase("null")) {
                    holder1.txt_ingredients.setVisibility(View.GONE);
                } else {
                    holder1.txt_ingredients.setVisibility(View.VISIBLE);
                    // OR-ing the flag keeps the existing paint flags, and repeating it on a
                    // recycled row changes nothing.
                    holder1.txt_ingredients.setPaintFlags(holder1.txt_ingredients.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            } else {
                holder1.txt_ingredients.setVisibility(View.GONE);
            }

            // Unlike the description, this URL is only checked for emptiness, so it has to be
            // non-null.
            if (photoVideo.healthy_choice_img_url.isEmpty()) {
                holder1.healthy_item.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(photoVideo.healthy_choice_img_url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder1.healthy_item);
                holder1.healthy_item.setVisibility(View.VISIBLE);
            }


            // The cover is always requested; default_stall is shown while it loads and if loading
            // fails.
            Glide.with(context).load(photoVideo.image_path).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(holder1.img_menu_cover);


            // The raw categories value is turned into a list of icon names, which setCategoryIcon
            // then renders into ll_category.
            ArrayList<String> categories = CommonFunctions.getCategoriesIcon(photoVideo.categories);

            CommonFunctions.setCategoryIcon(holder1.ll_category, categories, context);


        }

    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }


    /**
     * Declared as an inner class so that its listeners can read the adapter's list, fragment and
     * context.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_title;
        private final TextView txt_menu_price;
        private final ImageView img_menu_cover;
        private final LinearLayout ll_category;
        private final ImageView img_healthy;
        private final ImageView img_logo;
        private final TextView txt_desc;
        private final TextView txt_ingredients;
        private final ImageView healthy_item;

        private ViewHolder(View itemView) {
            super(itemView);
            this.ll_category = itemView.findViewById(R.id.ll_category);
            this.txt_menu_price = itemView.findViewById(R.id.txt_menu_price);
            this.txt_title = itemView.findViewById(R.id.txt_title);
            this.txt_desc = itemView.findViewById(R.id.txt_desc);
            this.txt_ingredients = itemView.findViewById(R.id.txt_ingredients);
            this.img_menu_cover = itemView.findViewById(R.id.img_menu_cover);
            this.img_logo = itemView.findViewById(R.id.img_logo);
            this.healthy_item = itemView.findViewById(R.id.healthy_item);
            this.img_healthy = itemView.findViewById(R.id.img_healthy);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the holder is not bound or is being
                    // removed, and list.get would fail with it.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;


                    if (fragment instanceof RakutanFragment) {
                        // The clicked row's img_logo is placed in RakutanFragment's static field
                        // before onItemClicked runs, so the fragment can reach that view.
                        RakutanFragment.imageView = img_logo;
                        ((RakutanFragment) fragment).onItemClicked((list.get(getAbsoluteAdapterPosition())));

                    } else if (fragment instanceof AddOptionalItemBottomSheet) {
                        ((AddOptionalItemBottomSheet) fragment).openAddonDailogue((list.get(getAbsoluteAdapterPosition())));
                    }
                }
            });


            // Opens a popup in the host fragment, with the localized ingredients_allergens title
            // and the raw ingredients text of the tapped item.
            this.txt_ingredients.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (fragment instanceof RakutanFragment) {
                    ((RakutanFragment) fragment).goToPopupFragment(RakutenAdapter.this.context.getResources().getString(R.string.ingredients_allergens), list.get(getAbsoluteAdapterPosition()).ingredients_allergens);
                } else if (fragment instanceof AddOptionalItemBottomSheet) {
                    ((AddOptionalItemBottomSheet) fragment).goToPopupFragment(RakutenAdapter.this.context.getResources().getString(R.string.ingredients_allergens), list.get(getAbsoluteAdapterPosition()).ingredients_allergens);
                }
            });


        }
    }


}
