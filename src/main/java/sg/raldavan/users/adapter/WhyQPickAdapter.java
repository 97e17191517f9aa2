/*
 * Binds menu items into picture cards showing price, name, optional description, an ingredients
 * link, a healthy-choice badge, stall and food court, and category icons. Every row uses one item
 * layout, so there is no footer row. Each holder sets its click listeners once, when it is
 * created, and reads the clicked position at click time. Clicks are passed on only when the host
 * fragment is a WhyqPicksFragment, and the row's img_logo is stored in that fragment's static
 * imageView just before each call.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.BaseFragment;
import sg.raldavan.users.fragment.WhyqPicksFragment;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.utils.CommonFunctions;

public class WhyQPickAdapter extends BaseAdapter {

    /**
     * This is the only type getItemViewType returns, so onCreateViewHolder always takes its
     * inflate branch.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    private final boolean footerFlag = false;
    /**
     * Click callbacks reach this fragment only when it is a WhyqPicksFragment; otherwise clicks do
     * nothing.
     */
    BaseFragment fragment;
    private ArrayList<InfoFoodMenu> list;

    public WhyQPickAdapter(Context context, ArrayList<InfoFoodMenu> list, BaseFragment fragment) {
        super(context);
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {

        // The count equals the list size, with no extra row.
        return list.size();
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter for
     * the change to show.
     */
    public void addDataChange(ArrayList<InfoFoodMenu> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_whyq_picks_items, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            InfoFoodMenu infoFoodMenu = list.get(position);

            ViewHolder viewHolder = (ViewHolder) holder;

            // The price is the currency_symbol string resource followed directly by display_price.
            viewHolder.txt_menu_price.setText(context.getResources().getString(R.string.currency_symbol) + infoFoodMenu.display_price);

            // name must not be null here, because toUpperCase is called on it directly.
            viewHolder.txt_title.setText(infoFoodMenu.name.toUpperCase());
            // The description shows only when it is non-null, non-empty and not the literal text
            // "null". That literal text is treated as absent.
            if (infoFoodMenu.description != null && !infoFoodMenu.description.isEmpty() && !infoFoodMenu.description.equals("null")) {
                viewHolder.txt_desc.setVisibility(View.VISIBLE);
                viewHolder.txt_desc.setText(infoFoodMenu.description);
            } else
                viewHolder.txt_desc.setVisibility(View.GONE);

            // The same absent-value rule applies, but "null" is compared without regard to case.
            // The underline is ORed onto the existing paint flags so other flags are kept. Only
            // visibility and underline are set here, not the text.
            if (infoFoodMenu.ingredients_allergens != null && !infoFoodMenu.ingredients_allergens.isEmpty() && !infoFoodMenu.ingredients_allergens.equalsIgnoreCase("null")) {
                viewHolder.txt_ingredients.setVisibility(View.VISIBLE);
                viewHolder.txt_ingredients.setPaintFlags(viewHolder.txt_ingredients.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else
                viewHolder.txt_ingredients.setVisibility(View.GONE);

            // healthy_choice_img_url must be non-null, and an empty value hides the badge.
            // Visibility is set in both branches because holders are recycled.
            if (infoFoodMenu.healthy_choice_img_url.isEmpty()) {
                viewHolder.healthy_item.setVisibility(View.GONE);
            } else {
                Glide.with(context)
                        .load(infoFoodMenu.healthy_choice_img_url)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(viewHolder.healthy_item);
                viewHolder.healthy_item.setVisibility(View.VISIBLE);
            }

            String foodcourt_name = infoFoodMenu.food_court_name;
            String stall_name = infoFoodMenu.stall_name;
            // Shows two lines; for example, stall "A" in food court "B" gives "From: A" and then
            // "B".
            viewHolder.txt_stall_name.setText("From: " + stall_name + "\n" + foodcourt_name);

            Glide.with(context)
                    .load(infoFoodMenu.image_path)
                    .placeholder(R.drawable.ic_item_place_holder)
                    .error(R.drawable.ic_item_place_holder)
                    .into(viewHolder.img_menu_cover);


            // Icons built from the item's categories are placed into ll_category by the
            // CommonFunctions helpers.
            CommonFunctions.setCategoryIcon(viewHolder.ll_category, CommonFunctions.getCategoriesIcon(infoFoodMenu.categories), context);

        }
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_menu_price, txt_title, txt_desc, txt_stall_name, txt_ingredients;
        ImageView img_menu_cover, img_logo, img_healthy, img_veg, img_halal, healthy_item;

        LinearLayout ll_category;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_menu_price = itemView.findViewById(R.id.txt_menu_price);
            ll_category = itemView.findViewById(R.id.ll_category);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_desc = itemView.findViewById(R.id.txt_desc);
            txt_ingredients = itemView.findViewById(R.id.txt_ingredients);
            txt_stall_name = itemView.findViewById(R.id.txt_stall_name);
            img_menu_cover = itemView.findViewById(R.id.img_menu_cover);
            img_logo = itemView.findViewById(R.id.img_logo);
            healthy_item = itemView.findViewById(R.id.healthy_item);

            img_healthy = itemView.findViewById(R.id.img_healthy);
            img_veg = itemView.findViewById(R.id.img_veg);
            img_halal = itemView.findViewById(R.id.img_halal);

            // The position is read when the click happens, not when the listener is bound, so it
            // follows later inserts or removals. NO_POSITION means the row is no longer in the
            // adapter, and the click is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int posiition = getAbsoluteAdapterPosition();
                    if (fragment instanceof WhyqPicksFragment) {
                        // The static field is set before the callback so the fragment can read the
                        // tapped row's logo view inside onItemClicked.
                        WhyqPicksFragment.imageView = img_logo;
                        ((WhyqPicksFragment) fragment).onItemClicked(list.get(posiition));
                    }
                }
            });


            // Opens the fragment's popup titled with the ingredients_allergens string, showing the
            // clicked item's allergen text.
            txt_ingredients.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int posiition = getAbsoluteAdapterPosition();
                    if (fragment instanceof WhyqPicksFragment) {
                        WhyqPicksFragment.imageView = img_logo;
                        ((WhyqPicksFragment) fragment).goToPopupFragment(context.getResources().getString(R.string.ingredients_allergens)
                                , list.get(posiition).ingredients_allergens);
                    }
                }
            });
        }
    }


}
