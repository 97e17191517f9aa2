/*
 * Binds a list of InfoFoodMenu entries into menu rows, each showing price (with the original price
 * struck through when discounted), name, cart quantity, an optional description, an ingredients
 * link, a healthy badge, the cover image, category icons, a sold-out layer and an add-on blocking
 * overlay. Only one view type is used, so every row is a ViewHolder built from cell_stall_menu.
 * Row and ingredient taps reach the host fragment only when it is a FoodMenuItemFragment. Blocking
 * depends on tab_position together with the static FoodMenuFragmentNew.show_addon_overlay flag,
 * which is read both when a row is bound and when it is tapped. An already bound row's overlay
 * follows a flag change only on its next bind, while the tap check sees the current value.
 */
package sg.raldavan.users.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.fragment.FoodMenuFragmentNew;
import sg.raldavan.users.fragment.FoodMenuItemFragment;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.utils.CommonFunctions;

public class FoodMenuItemAdapter extends BaseAdapter {

    /**
     * Type code that getItemViewType returns for every position, and the only case
     * onCreateViewHolder inflates.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    private final boolean footerFlag = false;
    /**
     * Held by reference, not copied, so edits the caller makes to the same list object appear here
     * once the RecyclerView is notified. getItemCount calls size on it, so it must not be null.
     */
    private ArrayList<InfoFoodMenu> list;
    private String canDisplayImage = "0";
    Fragment fragment;
    /**
     * Shown as a toast when the overlay is tapped, and as the dialog message when a blocked row is
     * tapped.
     */
    private String stall_addon_msg = "";
    boolean isTakeAway = false;
    /**
     * Any value other than 0 lets the add-on overlay block rows while
     * FoodMenuFragmentNew.show_addon_overlay is true, so tab 0 is never blocked.
     */
    int tab_position = 0;

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh before the new rows appear.
     */
    public void setData(ArrayList<InfoFoodMenu> menuList) {
        this.list = menuList;
    }

    public FoodMenuItemAdapter(Context context, ArrayList<InfoFoodMenu> menuList, Fragment fragment, boolean isTakeAway, int tab_position, String stall_addon_msg) {
        super(context);
        this.list = menuList;
        this.fragment = fragment;
        this.isTakeAway = isTakeAway;
        this.tab_position = tab_position;
        this.stall_addon_msg = stall_addon_msg;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void canDisplayImage(String canShow) {
        this.canDisplayImage = canShow;
    }

    /**
     * Same effect as setData: a new list reference and no notification.
     */
    public void addDataChange(ArrayList<InfoFoodMenu> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_stall_menu, parent, false);
                return new ViewHolder(layoutView);
            default:
                return null;
        }
    }

    /**
     * Finds the row's views once and installs the listeners. Each listener reads list, fragment
     * and the overlay flag at click time, so it follows later data swaps without being recreated.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title, txt_menu_price, txt_discount_price, txt_ingredients, txt_order_qty, txt_sold_out, txt_desc;
        CardView cardViewMenuItemImage;
        FrameLayout sold_out_layout;
        FrameLayout disable_layout;

        ImageView img_healthy, img_veg, healthy_item, img_halal, img_logo;
        AspectRatioImageView img_menu_cover;
        LinearLayout qty_plus, ll_category;

        private ViewHolder(View itemView) {
            super(itemView);

            disable_layout = itemView.findViewById(R.id.disable_layout);
            ll_category = itemView.findViewById(R.id.ll_category);
            sold_out_layout = itemView.findViewById(R.id.sold_out_layout);
            txt_sold_out = itemView.findViewById(R.id.txt_sold_out);
            txt_menu_price = itemView.findViewById(R.id.txt_menu_price);
            txt_discount_price = itemView.findViewById(R.id.txt_discount_price);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_desc = itemView.findViewById(R.id.txt_desc);
            txt_ingredients = itemView.findViewById(R.id.txt_ingredients);
            img_menu_cover = itemView.findViewById(R.id.img_menu_cover);
            cardViewMenuItemImage = itemView.findViewById(R.id.cardViewMenuItemImage);
            img_logo = itemView.findViewById(R.id.img_logo);
            healthy_item = itemView.findViewById(R.id.healthy_item);
            qty_plus = itemView.findViewById(R.id.qty_plus);
            txt_order_qty = itemView.findViewById(R.id.txt_order_qty);
            img_healthy = itemView.findViewById(R.id.img_healthy);
            img_veg = itemView.findViewById(R.id.img_veg);
            img_halal = itemView.findViewById(R.id.img_halal);


            // While visible, the overlay is brought to the front of the row, so taps landing on it
            // show the add-on message instead of reaching the row listener.
            disable_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, stall_addon_msg, Toast.LENGTH_SHORT).show();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored unless the host fragment is a FoodMenuItemFragment.
                    if (fragment instanceof FoodMenuItemFragment) {

                        // Same condition that shows the overlay in onBindViewHolder. The cast
                        // requires context to be an Activity, and both dialog callbacks are empty,
                        // so neither button triggers further work here.
                        if (tab_position != 0 && FoodMenuFragmentNew.show_addon_overlay) {
                            CommonFunctions.showAlertDialogWithButton(context, (Activity) context, context.getString(R.string.app_name), stall_addon_msg, context.getString(R.string.txt_ok), context.getString(R.string.txt_dismiss), false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {

                                }

                                @Override
                                public void onNoClicked() {
                                }
                            });
                        } else {
                            // A holder that is being removed or not yet laid out reports
                            // NO_POSITION (-1), and list.get(-1) would throw, so the tap is
                            // dropped.
                            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                            // The row's logo view is stored in the static
                            // FoodMenuFragmentNew.imageView before onItemClicked runs, so it is
                            // already set when that handler starts.
                            FoodMenuFragmentNew.imageView = img_logo;
                            ((FoodMenuItemFragment) fragment).onItemClicked(list.get(getAbsoluteAdapterPosition()));
                        }
                    }
                }
            });

            txt_ingredients.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Matches the ingredients visibility rule in onBindViewHolder: non-empty and
                    // not the text "null" in any letter case. The popup gets the
                    // ingredients_allergens string resource as its title and the item's text as
                    // its body.
                    if (!list.get(getAbsoluteAdapterPosition()).ingredients_allergens.isEmpty() && !list.get(getAbsoluteAdapterPosition()).ingredients_allergens.equalsIgnoreCase("null") && fragment instanceof FoodMenuItemFragment) {
                        ((FoodMenuItemFragment) fragment).goToPopupFragment(context.getResources().getString(R.string.ingredients_allergens), list.get(getAbsoluteAdapterPosition()).ingredients_allergens);
                    }
                }
            });
        }
    }


    /**
     * Each visibility decision below sets both the shown and the hidden state, so a recycled
     * holder does not keep the previous row's labels, overlays or badges.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderparent, int position) {
        if (holderparent instanceof ViewHolder) {
            InfoFoodMenu model = list.get(position);
            // For display_price "4.50" and original_display_price "5.00", txt_menu_price shows the
            // currency symbol with 4.50 and txt_discount_price shows it with 5.00 struck through.
            // Without a discount, the second field is hidden and its strike flag is cleared with &
            // ~ so a recycled row loses it.
            if (model.discount > 0) {
                ((ViewHolder) holderparent).txt_discount_price.setPaintFlags(((ViewHolder) holderparent).txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((ViewHolder) holderparent).txt_menu_price.setText(context.getResources().getString(R.string.currency_symbol) + model.display_price);
                ((ViewHolder) holderparent).txt_discount_price.setVisibility(View.VISIBLE);
                ((ViewHolder) holderparent).txt_discount_price.setText(context.getResources().getString(R.string.currency_symbol) + model.original_display_price);
            } else {
                ((ViewHolder) holderparent).txt_menu_price.setText(context.getResources().getString(R.string.currency_symbol) + model.display_price);
                ((ViewHolder) holderparent).txt_discount_price.setVisibility(View.GONE);
                ((ViewHolder) holderparent).txt_discount_price.setPaintFlags(((ViewHolder) holderparent).txt_discount_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            ((ViewHolder) holderparent).txt_title.setText(model.name);


            ((ViewHolder) holderparent).txt_order_qty.setText(model.cart_item_qty + "");
            // Hidden when description is null, empty or exactly "null". This check is
            // case-sensitive, unlike the ingredients check below.
            if (model.description != null) {
                if (model.description != null && !model.description.isEmpty() && !model.description.equals("null")) {
                    ((ViewHolder) holderparent).txt_desc.setVisibility(View.VISIBLE);
                    ((ViewHolder) holderparent).txt_desc.setText(model.description);
                } else {
                    ((ViewHolder) holderparent).txt_desc.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder) holderparent).txt_desc.setVisibility(View.GONE);
            }
            // Shown and underlined only when ingredients_allergens is non-null, non-empty and not
            // "null" in any letter case.
            if (model.ingredients_allergens != null) {
                if (model.ingredients_allergens.isEmpty() || model.ingredients_allergens.equalsIgnoreCase("null")) {
                    ((ViewHolder) holderparent).txt_ingredients.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holderparent).txt_ingredients.setVisibility(View.VISIBLE);
                    ((ViewHolder) holderparent).txt_ingredients.setPaintFlags(((ViewHolder) holderparent).txt_ingredients.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            } else {
                ((ViewHolder) holderparent).txt_ingredients.setVisibility(View.GONE);
            }
            // healthy_choice_img_url must be non-null because isEmpty is called on it directly. An
            // empty string hides the badge; otherwise Glide loads the URL and shows the
            // placeholder drawable while loading and on error.
            if (model.healthy_choice_img_url.isEmpty()) {
                ((ViewHolder) holderparent).healthy_item.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(model.healthy_choice_img_url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(((ViewHolder) holderparent).healthy_item);
                ((ViewHolder) holderparent).healthy_item.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holderparent).cardViewMenuItemImage.setVisibility(View.VISIBLE);
            // display menu item image
            Glide.with(context).load(model.image_path).placeholder(R.drawable.ic_item_place_holder).error(R.drawable.ic_item_place_holder).into(((ViewHolder) holderparent).img_menu_cover);

            // The blocking overlay appears only when the host is FoodMenuItemFragment (as for row
            // taps), the tab is not the first and the static overlay flag is set. Every other
            // case hides it, which clears recycled holders.
            if (fragment instanceof FoodMenuItemFragment) {
                if (tab_position != 0 && FoodMenuFragmentNew.show_addon_overlay) {
                    ((ViewHolder) holderparent).disable_layout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holderparent).disable_layout.bringToFront();
                } else {
                    ((ViewHolder) holderparent).disable_layout.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder) holderparent).disable_layout.setVisibility(View.GONE);
            }

            // display menu item sold out

            if (model.sold_out == 1) {
                ((ViewHolder) holderparent).sold_out_layout.setVisibility(View.VISIBLE);
                ((ViewHolder) holderparent).sold_out_layout.bringToFront();
                ((ViewHolder) holderparent).txt_sold_out.bringToFront();
            } else {
                ((ViewHolder) holderparent).sold_out_layout.setVisibility(View.GONE);
            }
            // display categories icon
            CommonFunctions.setCategoryIcon(((ViewHolder) holderparent).ll_category, CommonFunctions.getCategoriesIcon(model.categories), context);

        }

    }

    /**
     * Unlike setData and addDataChange, this redraws every row at once with notifyDataSetChanged.
     */
    public void filterList(ArrayList<InfoFoodMenu> filterdNames) {
        this.list = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * No position is treated as a footer here, so every row is an item.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

}
