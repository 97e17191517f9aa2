/*
 * Binds food menu items into RecyclerView rows, one row per list entry. Each row shows the price
 * (with the original price struck through when discounted), an uppercase title, an optional
 * description, an underlined allergen link, a healthy-choice badge, an optional cover image, a
 * disabled overlay and a sold-out overlay. Row taps go to the hosting fragment. The bind code and
 * the click handlers both read the same adapter fields, plus the static
 * FoodMenuFragmentNewDesign.show_addon_overlay, to decide whether a row is disabled. The list can
 * be swapped by addDataChange, which does not refresh the rows, or by filterList, which does.
 */
package sg.raldavan.users.adapter;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.FoodMenuFragmentNewDesign;
import sg.raldavan.users.fragment.FoodMenuItemFragment;
import sg.raldavan.users.marketplace.FoodFolksFragment;
import sg.raldavan.users.marketplace.FoodFolksItemFragment;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

public class FoodMenuItemAdapterNewDesign extends BaseAdapter {

     /**
      * Backing data, where each adapter position is an index into it. addDataChange and filterList
      * replace it by reference.
      */
     private ArrayList<InfoFoodMenu> list;

     /**
      * Host for click callbacks. Any fragment that is not a FoodMenuItemFragment is cast to
      * FoodFolksItemFragment, so it must be one of those two types.
      */
     Fragment fragment;

     /**
      * When true, getItemCount adds one to the list size and that last position reports
      * TYPE_FOOTER.
      */
     private boolean footerFlag = false;
     /**
      * Only the exact string "1" shows cover images. Any other value, such as "0" or "true", hides
      * them.
      */
     private String canDisplayImage = "0";
     private final static int TYPE_ITEM = 2;
     private final static int TYPE_FOOTER = 3;
     /**
      * Text toasted when a row is tapped while it is disabled.
      */
     private String stall_addon_msg = "";
     boolean isTakeAway = false;
     /**
      * Any non-zero tab, combined with the static show_addon_overlay flag, disables rows hosted by
      * FoodMenuItemFragment.
      */
     int tab_position = 0;

     /**
      * Views are looked up and listeners attached once per holder. Every listener reads
      * getAdapterPosition() at tap time, so a recycled holder acts on the item it currently shows.
      */
     private class ViewHolder extends RecyclerView.ViewHolder {
          FrameLayout disable_layout;
          LinearLayout ll_category;
          FrameLayout sold_out_layout;
          TextView txt_sold_out;
          TextView txt_menu_price;
          TextView txt_discount_price;
          TextView txt_title;
          TextView txt_desc;
          TextView txt_ingredients;
          AspectRatioImageView img_menu_cover;
          ImageView img_logo;
          ImageView healthy_item,img_healthy,img_veg,img_halal;
          private ViewHolder(View view) {
               super(view);
               disable_layout                 = (FrameLayout)view.findViewById(R.id.disable_layout);
               ll_category                 = (LinearLayout)view.findViewById(R.id.ll_category);
               sold_out_layout                 = (FrameLayout)view.findViewById(R.id.sold_out_layout);
               txt_sold_out                 = (TextView)view.findViewById(R.id.txt_sold_out);
               txt_menu_price              = (TextView)view.findViewById(R.id.txt_menu_price);
               txt_discount_price          = (TextView)view.findViewById(R.id.txt_discount_price);
               txt_title                   = (TextView)view.findViewById(R.id.txt_title);
               txt_desc                    = (TextView)view.findViewById(R.id.txt_desc);
               txt_ingredients             = (TextView)view.findViewById(R.id.txt_ingredients);
               img_menu_cover              = (AspectRatioImageView) view.findViewById(R.id.img_menu_cover);
               img_logo                    = (ImageView)view.findViewById(R.id.img_logo);
               healthy_item                    = (ImageView)view.findViewById(R.id.healthy_item);
               img_healthy                    = (ImageView)view.findViewById(R.id.img_healthy);
               img_veg                    = (ImageView)view.findViewById(R.id.img_veg);
               img_halal                    = (ImageView)view.findViewById(R.id.img_halal);

               // The overlay takes taps that would otherwise reach the row. Because
               // onBindViewHolder brings it to the front, a disabled row only shows the message.
               disable_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         Toast.makeText(context, stall_addon_msg, Toast.LENGTH_SHORT).show();
                    }
               });
               // This condition matches the one onBindViewHolder uses for disable_layout, so a tap
               // that reaches the row still gets the message instead of opening the item. The
               // row's logo view is stored in the fragment's static field before onItemClicked
               // runs.
               view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         if(fragment instanceof FoodMenuItemFragment){
                              if(!(tab_position == 0) && FoodMenuFragmentNewDesign.show_addon_overlay)
                                   Toast.makeText(context, stall_addon_msg, Toast.LENGTH_SHORT).show();
                              else{
                                   FoodMenuFragmentNewDesign.imageView = img_logo;
                                   ((FoodMenuItemFragment) fragment).onItemClicked(list.get(getAdapterPosition()));
                              }
                         }
                         else{
                              FoodFolksFragment.imageView = img_logo;
                              ((FoodFolksItemFragment)fragment).onItemClicked(list.get( getAdapterPosition()));
                         }
                    }
               });

               txt_ingredients.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         // An allergen value that is empty or the text "null" in any case, such as
                         // "NULL", does nothing. This matches the bind step, which hides the link
                         // for those values.
                         if(!list.get(getAdapterPosition()).ingredients_allergens.isEmpty() && !list.get(getAdapterPosition()).ingredients_allergens.equalsIgnoreCase("null")){
                              if(fragment instanceof FoodMenuItemFragment){
                                   ((FoodMenuItemFragment) fragment).goToPopupFragment(context.getResources().getString(R.string.ingredients_allergens), list.get(getAdapterPosition()).ingredients_allergens);
                              }
                              else{
                                   ((FoodFolksItemFragment) fragment).goToPopupFragment(context.getResources().getString(R.string.ingredients_allergens), list.get(getAdapterPosition()).ingredients_allergens);
                              }
                         }
                    }
               });

               // Hands the tapped image view and the item's imgURL to whichever host fragment type
               // is present.
               img_menu_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         if(fragment instanceof FoodMenuItemFragment)
                              ((FoodMenuItemFragment)fragment).onMenuItemImageClick(img_menu_cover, list.get(getAdapterPosition()).imgURL);
                         else
                              ((FoodFolksItemFragment)fragment).onMenuItemImageClick(img_menu_cover, list.get( getAdapterPosition()).imgURL);
                    }
               });

          }
     }


     /**
      * Keeps the given list and fragment by reference. The context goes to BaseAdapter and is
      * later used for resources, toasts and Glide.
      */
     public FoodMenuItemAdapterNewDesign(Context context, ArrayList<InfoFoodMenu> list, Fragment fragment, boolean isTakeAway, int tab_position, String stall_addon_msg) {
          super(context);
          this.list           = list;
          this.fragment       = fragment;
          this.isTakeAway = isTakeAway;
          this.tab_position = tab_position;
          this.stall_addon_msg = stall_addon_msg;
     }

     @Override
     public int getItemViewType(int position) {
          // Example: with 5 items and footerFlag true, positions 0–4 are items and position 5 is
          // the footer.
          if (footerFlag && position == list.size()) {
               return TYPE_FOOTER;
          } else
               return TYPE_ITEM;
     }

     @Override
     public int getItemCount() {
          if(footerFlag)
               return list.size()+1;
          else
               return list.size();
     }

     /**
      * Takes effect only on rows bound after the call, because the adapter is not notified here.
      */
     public void canDisplayImage(String canDisplayImage){
          this.canDisplayImage = canDisplayImage;
     }
     /**
      * Swaps the list without notifying, so visible rows keep the old data until the caller
      * triggers a refresh.
      */
     public void addDataChange(ArrayList<InfoFoodMenu> list){
          this.list = list;
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Only item rows are inflated here; any other view type yields null.
          if (viewType == TYPE_ITEM) {
               View view = LayoutInflater.from(parent.getContext())
                       .inflate(R.layout.cell_stall_menu_new_design, parent, false);
               return new ViewHolder(view);
          }
          return null;
     }

     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          // The cast guard makes non-item holders get no binding.
          if(holder instanceof ViewHolder){
               InfoFoodMenu infoFoodMenu = list.get(position);
               // Example: with price 4.50 and original_display_price 5.00, the main price shows
               // the currency symbol with 4.50 and the second view shows 5.00 struck through. In
               // the else branch the paint flags are reset to 0, clearing a strike-through left by
               // a recycled row.
               if(infoFoodMenu.discount > 0) {
                    ((ViewHolder) holder).txt_discount_price.setPaintFlags(((ViewHolder) holder).txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((ViewHolder) holder).txt_menu_price.setText(context.getResources().getString(R.string.currency_symbol) + infoFoodMenu.price);
                    ((ViewHolder) holder).txt_discount_price.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).txt_discount_price.setText(context.getResources().getString(R.string.currency_symbol) + infoFoodMenu.original_display_price);

               }
               else {
                    ((ViewHolder) holder).txt_menu_price.setText(context.getResources().getString(R.string.currency_symbol) + infoFoodMenu.price);
                    ((ViewHolder) holder).txt_discount_price.setVisibility(View.GONE);
                    ((ViewHolder) holder).txt_discount_price.setPaintFlags(0);
               }

               ((ViewHolder)holder).txt_title.setText(infoFoodMenu.name.toUpperCase());
               // An empty description hides the view. The text is still set either way, so a
               // hidden view holds an empty string.
               if(infoFoodMenu.desciption.isEmpty())
                    ((ViewHolder)holder).txt_desc.setVisibility(View.GONE);
               else
                    ((ViewHolder)holder).txt_desc.setVisibility(View.VISIBLE);

               ((ViewHolder)holder).txt_desc.setText(infoFoodMenu.desciption);

               // The same empty or "null" test as the click handler. The underline is OR-ed into
               // the existing paint flags, so rebinding keeps it without stacking.
               if(infoFoodMenu.ingredients_allergens.isEmpty() || infoFoodMenu.ingredients_allergens.equalsIgnoreCase("null")){
                    ((ViewHolder)holder).txt_ingredients.setVisibility(View.GONE);

               }
               else{
                    ((ViewHolder)holder).txt_ingredients.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).txt_ingredients.setPaintFlags(((ViewHolder)holder).txt_ingredients.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
               }





               // The badge is loaded through Universal Image Loader with the shared
               // Constant.options, and is hidden when the URL is empty.
               if (infoFoodMenu.healthy_choice_img_url.isEmpty()) {
                    ((ViewHolder)holder).healthy_item.setVisibility(View.GONE);
               } else {
                    ImageLoader.getInstance().displayImage(infoFoodMenu.healthy_choice_img_url, ((ViewHolder)holder).healthy_item, Constant.options);
                    ((ViewHolder)holder).healthy_item.setVisibility(View.VISIBLE);
               }

               // Glide shows the same placeholder drawable while loading and on failure, so a bad
               // URL never leaves the cover blank.
               if(canDisplayImage.equals("1"))
               {
                    ((ViewHolder) holder).img_menu_cover.setVisibility(View.VISIBLE);
                    Glide.with(context).load(infoFoodMenu.imgURL).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(((ViewHolder) holder).img_menu_cover);
               }
               else
                    ((ViewHolder)holder).img_menu_cover.setVisibility(View.GONE);

               // Only FoodMenuItemFragment rows can be disabled. bringToFront puts the overlay
               // above the row's other children so it catches taps.
               if(fragment instanceof FoodMenuItemFragment)
               {
                    if(!(tab_position == 0) && FoodMenuFragmentNewDesign.show_addon_overlay)
                    {
                         ((ViewHolder) holder).disable_layout.setVisibility(View.VISIBLE);
                         ((ViewHolder) holder).disable_layout.bringToFront();
                    }
                    else{
                         ((ViewHolder) holder).disable_layout.setVisibility(View.GONE);
                    }
               }
               else
                    ((ViewHolder) holder).disable_layout.setVisibility(View.GONE);


               // Only sold_out == 1 shows the overlay; any other value hides it. The layout is
               // raised first, then its text, so the label stays visible inside it.
               if(infoFoodMenu.sold_out == 1)
               {
                    ((ViewHolder) holder).sold_out_layout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).sold_out_layout.bringToFront();
                    ((ViewHolder) holder).txt_sold_out.bringToFront();
               }
               else
                    ((ViewHolder) holder).sold_out_layout.setVisibility(View.GONE);

               // Category icons for this item are built into ll_category by the shared helper from
               // icon_list.
               CommonFunctions.setCategoryIcon(((ViewHolder) holder).ll_category, infoFoodMenu.icon_list, context);


          }
     }

     /**
      * Replaces the list by reference and refreshes every row, which suits swapping in a filtered
      * subset.
      */
     public void filterList(ArrayList<InfoFoodMenu> filterdNames) {
          this.list = filterdNames;
          notifyDataSetChanged();
     }

}
