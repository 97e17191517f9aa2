/*
 * Supplies the rows of a stall list in a RecyclerView: one header row, then one card per entry in
 * list, with a footer view type that getItemViewType can also report. The header is built entirely
 * in the HeaderViewHolder constructor from adapter fields: mall details, promotional tiles, and
 * nested horizontal lists of popular, discounted and mall entries. Stall cards are filled in
 * onBindViewHolder. Adapter positions are offset by one from list indices because of the header,
 * and clicks are sent to the hosting fragment according to whether it is a MarketPlaceFragment or
 * a MarketPlaceAllStallFragment.
 */
package sg.raldavan.users.marketplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;
import sg.raldavan.users.model.MarketPlaceStallModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.DividerItemDecoration;

/**
 * Extends the project's BaseAdapter, so the RecyclerView.Adapter callbacks here are the overrides
 * that drive it.
 */
public class MarketPlaceStallAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder; they only need
     * to differ from one another.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Entries for the nested malls list in the header; stays null until setMallList is called,
     * which the header checks for.
     */
    private ArrayList<MarketPlaceStallModel> mallsList;
    /**
     * Read only when a HeaderViewHolder is constructed, to decide whether the mall title, address,
     * cover and share block is shown.
     */
    boolean isShowMallHeader = false;
    /**
     * fc_detail supplies the mall name, address, cover image and share path; tiles maps tile keys
     * to image URLs, and a null tiles hides the whole tile strip.
     */
    JSONObject fc_detail,tiles;
    Bundle model;
    /**
     * Passed unchanged to MarketPlaceFragment.onFoodFolksClicked when the corresponding tile is
     * tapped.
     */
    JSONArray foodfolks_timing;
    /**
     * Text for the "new" label on the tile strip; null or empty hides the label.
     */
    String food_folks_flag;
    /**
     * list backs the stall cards, where adapter position p shows list.get(p - 1); the other two
     * lists feed the header's nested carousels and must not be null, since their size() is read
     * unconditionally.
     */
    private ArrayList<MarketPlaceStallModel> list,popularArrayList,discountedStallList;
    /**
     * Consulted by getItemViewType to pick the footer type; the count from getItemCount does not
     * depend on it.
     */
    private boolean footerFlag;
    private Context context;
    Fragment fragment;

    /**
     * Stores every argument as given. The header reads these fields when it is built, so they must
     * be set before the RecyclerView creates the header holder.
     */
    public MarketPlaceStallAdapter(Context context, ArrayList<MarketPlaceStallModel> list, boolean footerFlag, Fragment fragment, ArrayList<MarketPlaceStallModel> popularArrayList, ArrayList<MarketPlaceStallModel> discountedStallList, JSONObject tiles, JSONArray foodfolks_timing, String food_folks_flag) {
        super(context);
        this.list = list;
        this.popularArrayList = popularArrayList;
        this.discountedStallList = discountedStallList;
        this.context = context;
        this.footerFlag = footerFlag;
        this.fragment = fragment;
        this.tiles = tiles;
        this.foodfolks_timing = foodfolks_timing;
        this.food_folks_flag = food_folks_flag;
    }

    /**
     * Only stores the reference. A header holder that already exists keeps the malls it was built
     * with, because onBindViewHolder does not touch the header.
     */
    public void setMallList(ArrayList<MarketPlaceStallModel> mallslist) {
        this.mallsList = mallslist;
    }

    /**
     * Affects only header holders constructed after this call, for the same reason as setMallList.
     */
    public void isShowMallHeader(boolean isShowHeader) {
        this.isShowMallHeader = isShowHeader;

    }

    /**
     * Read in the HeaderViewHolder constructor; it has no effect on a header already built.
     */
    public void set_fc_detail(JSONObject obj) {
        this.fc_detail = obj;
    }
    /**
     * Only swaps the list reference; the caller still has to notify the adapter so the
     * RecyclerView rebinds rows against the new list.
     */
    public void setData(ArrayList<MarketPlaceStallModel> listData) {
        this.list = listData;
    }

    /**
     * A size is never negative, so the first branch is always taken and the count is list.size() +
     * 1: the header plus one card per stall. With 4 stalls the count is 5, and positions 1 to 4
     * are cards.
     */
    @Override
    public int getItemCount() {
        // position 0 is always the header
        if (list.size() >= 0) {
            return list.size() + 1;
        } else {
            if (footerFlag)
                return list.size() + 1;
            else
                return list.size();
        }
    }

    /**
     * Same effect as setData: replaces the list reference without any notification, so the caller
     * must notify afterwards.
     */
    public void addDataChange(ArrayList<MarketPlaceStallModel> stallModels) {
        this.list = stallModels;
    }

    /**
     * Changes only what getItemViewType reports for position list.size() + 1.
     */
    public void setTypeFooter(boolean isFooter) {
        this.footerFlag = isFooter;
    }


    public boolean getTypeFooter() {
        return footerFlag;
    }

    /**
     * Inflates a different layout for each view type. The header inflates through the stored
     * context's inflater service, while cards and footer use the parent's context. Any other
     * viewType returns null, but getItemViewType only produces the three ids handled here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {

            View view = ((LayoutInflater)context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.cell_marketplace_popular, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_market_place_stall, parent, false);
            return new ViewHolder(view);

        } else if (viewType == TYPE_FOOTER) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new Footer(view);
        }

        return null;
    }
    /**
     * Index is a list index, not an adapter position; callers subtract the header offset first.
     */
    private MarketPlaceStallModel getItem(int position) {
        return list.get(position);
    }

    /**
     * Position 0 is the header whatever the list holds. Other positions become the footer only
     * while footerFlag is set and the position equals list.size() + 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && list.size() >= 0) {
            return TYPE_HEADER;
        }
        // With 3 stalls, the footer check matches only position 4. Positions 1 to 3 fall through
        // to TYPE_ITEM.
        if (footerFlag && position == list.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * Card for a single stall. Its click handlers resolve the stall at click time from
     * getAbsoluteAdapterPosition() - 1, so they follow the holder as it is recycled instead of
     * capturing one model.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView stallName;
        CardView cardView;
        TextView subMenu;
        AspectRatioImageView stall_imageview;
        RoundedImageView img_healthy;
        TextView txt_discount;
        TextView txt_delivery_fee;
        TextView min_cart_amount, txt_desc, txt_rating, txt_distance, txt_not_avail;
        LinearLayout ll_min_cart_amount,ll_rating,ll_distance,bottom_layout;
        View view_rating,view_min_cart;

        ViewHolder(View itemView) {
            super(itemView);
            stallName = (TextView) itemView.findViewById(R.id.txtStallName);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            subMenu = (TextView) itemView.findViewById(R.id.subMenu);
            stall_imageview = (AspectRatioImageView) itemView.findViewById(R.id.stall_imageview);
            img_healthy = (RoundedImageView) itemView.findViewById(R.id.img_healthy);
            txt_discount = (TextView) itemView.findViewById(R.id.txt_discount);
            txt_delivery_fee = (TextView) itemView.findViewById(R.id.txt_delivery_fee);
            min_cart_amount = (TextView) itemView.findViewById(R.id.min_cart_amount);
            ll_min_cart_amount = (LinearLayout) itemView.findViewById(R.id.ll_min_cart_amount);
            ll_rating = (LinearLayout) itemView.findViewById(R.id.ll_rating);
            ll_distance = (LinearLayout) itemView.findViewById(R.id.ll_distance);
            bottom_layout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
            view_rating = (View) itemView.findViewById(R.id.view_rating);
            view_min_cart = (View) itemView.findViewById(R.id.view_min_cart);
            // Raises the discount and delivery-fee labels above their siblings in the card layout
            // so they draw on top.
            txt_discount.bringToFront();
            txt_delivery_fee.bringToFront();
            txt_desc = itemView.findViewById(R.id.txt_desc);
            txt_rating = itemView.findViewById(R.id.txt_rating);
            txt_distance = itemView.findViewById(R.id.txt_distance);
            txt_not_avail = itemView.findViewById(R.id.txt_not_avail);

            // Sends the stall view to CleverTap with the source "Marketplace" and then hands the
            // model to the host fragment. Hosts of any other fragment type only get the analytics
            // call.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonFunctions.sendStallViewToCleverTap(list.get(getAbsoluteAdapterPosition()-1).getName(),list.get(getAbsoluteAdapterPosition()-1).getId(),"Marketplace");
                    // MarketPlaceFragment's handler takes an extra false argument;
                    // MarketPlaceAllStallFragment's takes only the model.
                    if (fragment instanceof MarketPlaceFragment) {
                        MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                        frag.onItemClicked(list.get(getAbsoluteAdapterPosition()-1) , false);
                    }else if(fragment instanceof MarketPlaceAllStallFragment){
                        MarketPlaceAllStallFragment frag = (MarketPlaceAllStallFragment) fragment;
                        frag.onItemClicked(list.get(getAbsoluteAdapterPosition()-1));
                    }
                }
            });
            // Opens the full description in an alert, but only when it is longer than 50
            // characters. Shorter text is assumed to fit in the card and the tap does nothing; a
            // null description would throw on length().
            txt_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String description = list.get(getAbsoluteAdapterPosition()-1).getDescription();
                    if(description.length() > 50){
                        Constant.showDefaultAlert(context,description,true,null);
                    }
                }
            });
        }
    }

    /**
     * Holds the progress_item layout and needs no binding.
     */
    private class Footer extends RecyclerView.ViewHolder {

        Footer(View itemView) {
            super(itemView);

        }
    }


    /**
     * Everything in the header is set up here rather than in onBindViewHolder, so it reflects the
     * adapter fields at the moment this holder is created. Nested adapters and click listeners are
     * attached once per header holder.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title;
        TextView txt_address;
        ImageView img_share;
        AspectRatioImageView img_cover;
        LinearLayout mall_header;
        LinearLayout popular_layout;
        RecyclerView popular_view;
        TextView txt_popular_see_all;
        TextView txt_all_restaurant;
        LinearLayout discounted_layout;
        RecyclerView discounted_view;
        TextView txt_discounted_see_all;
        TextView txt_free_label;
        TextView txt_new_label;

        LinearLayout malls_layout;
        RecyclerView malls_view;

        HorizontalScrollView tiles_layout;
        AspectRatioImageView img_food_folks;
        AspectRatioImageView img_free,img_discount,img_all_stall,img_store_manager;
        HeaderViewHolder(View itemView) {
            super(itemView);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            img_share = (ImageView) itemView.findViewById(R.id.img_share);
            img_cover = (AspectRatioImageView) itemView.findViewById(R.id.img_cover);
            mall_header = (LinearLayout) itemView.findViewById(R.id.mall_header);

            popular_layout = (LinearLayout) itemView.findViewById(R.id.popular_layout);
            popular_view = (RecyclerView) itemView.findViewById(R.id.popular_view);
            txt_popular_see_all = (TextView) itemView.findViewById(R.id.txt_popular_see_all);
            txt_all_restaurant = (TextView) itemView.findViewById(R.id.txt_all_restaurant);

            discounted_layout = (LinearLayout) itemView.findViewById(R.id.discounted_layout);
            discounted_view = (RecyclerView) itemView.findViewById(R.id.discounted_view);
            txt_discounted_see_all = (TextView) itemView.findViewById(R.id.txt_discounted_see_all);
            txt_free_label = (TextView) itemView.findViewById(R.id.txt_free_label);
            txt_new_label = (TextView) itemView.findViewById(R.id.txt_new_label);

            malls_layout = (LinearLayout) itemView.findViewById(R.id.malls_layout);
            malls_view = (RecyclerView) itemView.findViewById(R.id.malls_view);

            tiles_layout = (HorizontalScrollView) itemView.findViewById(R.id.tiles_layout);
            img_food_folks = (AspectRatioImageView) itemView.findViewById(R.id.img_food_folks);
            img_free = (AspectRatioImageView) itemView.findViewById(R.id.img_free);
            img_discount = (AspectRatioImageView) itemView.findViewById(R.id.img_discount);
            img_all_stall = (AspectRatioImageView) itemView.findViewById(R.id.img_all_stall);
            img_store_manager = (AspectRatioImageView) itemView.findViewById(R.id.img_store_manager);

            // Mall block: getString throws when a key is absent, which skips the remaining header
            // fields in the catch. Fields set before the failing key keep their values.
            if (isShowMallHeader) {
                mall_header.setVisibility(View.VISIBLE);
                if(fc_detail != null){
                    try {
                        txt_title.setText(fc_detail.getString("name"));
                        txt_address.setText(fc_detail.getString("address"));
                        ImageLoader.getInstance().displayImage(fc_detail.getString("foodcourt_img"), img_cover, MyApplication.options_small);
                        // optString returns an empty string for a missing key, so the share icon
                        // is hidden unless a non-empty path exists.
                        String share_link = fc_detail.optString("share_path");
                        if(share_link != null && !share_link.isEmpty()){
                            img_share.setVisibility(View.VISIBLE);
                        }else{
                            img_share.setVisibility(View.GONE);
                        }
                        // Shares the link as plain text through the system chooser, started from
                        // the adapter's context.
                        img_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_TEXT, share_link);
                                share.setType("text/plain");
                                Intent shareIntent = Intent.createChooser(share, null);
                                context.startActivity(shareIntent);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mall_header.setVisibility(View.GONE);
            }
            // Every tile key holds an image URL; a non-empty value shows the tile and loads the
            // image into it, and an empty or missing value hides it. Any exception leaves the
            // remaining tiles as the layout defines them.
            if(tiles != null){
                tiles_layout.setVisibility(View.VISIBLE);
                try {
                    String free_delivery_flag = tiles.optString("free_delivery");
                    String flat_delivery_flag = tiles.optString("flat_delivery");
                    String all_stall_flag = tiles.optString("all_stalls");
                    String food_folks_tile = tiles.optString("foodfolks");
                    String store_manager_flag = tiles.optString("estore");

                    // The free label is hidden unconditionally; only the "new" label depends on
                    // food_folks_flag.
                    txt_free_label.setVisibility(View.GONE);
                    if(food_folks_flag != null && !food_folks_flag.isEmpty()) {
                        txt_new_label.setVisibility(View.VISIBLE);
                        txt_new_label.setText(food_folks_flag);
                    }else{
                        txt_new_label.setVisibility(View.GONE);
                    }
                    if(food_folks_tile != null && !food_folks_tile.isEmpty()){
                        img_food_folks.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(food_folks_tile, img_food_folks, MyApplication.options_small);
                    }else{
                        img_food_folks.setVisibility(View.GONE);
                    }
                    if(store_manager_flag != null && !store_manager_flag.isEmpty()){
                        img_store_manager.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(store_manager_flag, img_store_manager, MyApplication.options_small);
                    }else{
                        img_store_manager.setVisibility(View.GONE);
                    }
                    if(free_delivery_flag != null && !free_delivery_flag.isEmpty()){
                        img_free.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(free_delivery_flag, img_free, MyApplication.options_small);
                    }else{
                        img_free.setVisibility(View.GONE);
                    }
                    if(flat_delivery_flag != null && !flat_delivery_flag.isEmpty()){
                        img_discount.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(flat_delivery_flag, img_discount, MyApplication.options_small);
                    }else{
                        img_discount.setVisibility(View.GONE);
                    }
                    if(all_stall_flag != null && !all_stall_flag.isEmpty()){
                        img_all_stall.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(all_stall_flag, img_all_stall, MyApplication.options_small);
                    }else{
                        img_all_stall.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                tiles_layout.setVisibility(View.GONE);
            }

            // Hosts of any other fragment type leave this view at its layout visibility.
            if (fragment instanceof MarketPlaceFragment) {
                txt_all_restaurant.setVisibility(View.VISIBLE);
            }else if(fragment instanceof MarketPlaceAllStallFragment){
                txt_all_restaurant.setVisibility(View.GONE);
            }

            // Each non-empty carousel gets a horizontal LinearLayoutManager, a divider and its own
            // MarketPlacePopularAdapter. The cast requires the host to be a MarketPlaceFragment
            // whenever the list has entries; any other host makes the cast throw
            // ClassCastException.
            if(popularArrayList.size() > 0){
                popular_layout.setVisibility(View.VISIBLE);
                popular_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                popular_view.addItemDecoration(new DividerItemDecoration(Constant._getDrawable(R.drawable.divider, context)));
                MarketPlacePopularAdapter adapter = new MarketPlacePopularAdapter(context, (MarketPlaceFragment) fragment, popularArrayList);
                popular_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else {
                popular_layout.setVisibility(View.GONE);
            }
            // When the list has entries only discounted_view is made visible, while an empty list
            // hides the enclosing discounted_layout.
            if(discountedStallList.size() > 0){
                discounted_view.setVisibility(View.VISIBLE);
                discounted_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                discounted_view.addItemDecoration(new DividerItemDecoration(Constant._getDrawable(R.drawable.divider, context)));
                MarketPlacePopularAdapter adapter = new MarketPlacePopularAdapter(context, (MarketPlaceFragment) fragment, discountedStallList);
                discounted_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else {
                discounted_layout.setVisibility(View.GONE);
            }

            // mallsList may still be null when setMallList was never called, so it is null-checked
            // before size().
            if(mallsList != null && mallsList.size() > 0){
                malls_layout.setVisibility(View.VISIBLE);
                malls_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                malls_view.addItemDecoration(new DividerItemDecoration(Constant._getDrawable(R.drawable.divider, context)));
                MarketPlacePopularAdapter adapter = new MarketPlacePopularAdapter(context, (MarketPlaceFragment) fragment, mallsList);
                malls_view.setAdapter(adapter);
                // The adapter is switched to mall mode and then notified so its rows are drawn in
                // that mode.
                adapter.setIsMall(true);
                adapter.notifyDataSetChanged();
            }else {
                malls_layout.setVisibility(View.GONE);
            }

            // The tile and see-all handlers all cast the host to MarketPlaceFragment. The filter
            // strings passed are "free", "flat", "" for all stalls, "discounted" and "popular".
            img_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.gotoAllStallFragment("free");
                }
            });
            // Passes the timing array given to the constructor, which may be null.
            img_food_folks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.onFoodFolksClicked(foodfolks_timing);
                }
            });
            img_store_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.onStoreManagerClicked();
                }
            });
            img_discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.gotoAllStallFragment("flat");
                }
            });
            img_all_stall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.gotoAllStallFragment("");
                }
            });
            txt_discounted_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.gotoAllStallFragment("discounted");
                }
            });
            txt_popular_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketPlaceFragment frag = (MarketPlaceFragment) fragment;
                    frag.gotoAllStallFragment("popular");
                }
            });

        }
    }

    /**
     * Cards map adapter position p to list.get(p - 1), so position 1 is list index 0. Every
     * optional part has both its shown and hidden states set, because recycled holders keep the
     * visibility from their previous stall.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // header content is set up once in HeaderViewHolder
        }else if (holder instanceof ViewHolder) {
            MarketPlaceStallModel data = list.get(position - 1);
            // The amount must be non-null and numeric once non-empty; otherwise parseDouble throws
            // NumberFormatException. The label shows the raw string, so "5.50" reads "Min Order
            // $5.50".
            if (!data.getMinimum_cart_amount().isEmpty() && Double.parseDouble(data.getMinimum_cart_amount()) > 0) {
                ((ViewHolder)holder).ll_min_cart_amount.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).view_min_cart.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).min_cart_amount.setText("Min Order $" + data.getMinimum_cart_amount());
                ((ViewHolder) holder).min_cart_amount.bringToFront();
            }else{
                ((ViewHolder)holder).ll_min_cart_amount.setVisibility(View.GONE);
                ((ViewHolder)holder).view_min_cart.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).stallName.setText(data.getName().trim().toUpperCase());
            ((ViewHolder) holder).txt_desc.setText(data.getDescription());
            // Cuisines are serialized with Gson into a JSON tree and re-parsed with org.json so
            // each element can be read by its "title" key.
            ArrayList<Object> cuisine = new ArrayList<>(Arrays.asList(data.getCuisines()));
            String cuisineTitle = "";
            Gson gson = new GsonBuilder().create();
            JsonArray cuisinesArr = gson.toJsonTree(cuisine).getAsJsonArray();
            String jsonCuisineMenu = cuisinesArr.toString();
            try {
                JSONArray jArray = new JSONArray(jsonCuisineMenu);
                // Titles are joined with " | ". For "Thai" and "Malay" the loop builds "Thai |
                // Malay | " (15 chars), cutting 2 leaves "Thai | Malay ", and the trim below gives
                // "Thai | Malay".
                for (int i = 0; i < jArray.length(); i++) {
                    cuisineTitle =  cuisineTitle + jArray.getJSONObject(i).getString("title") + " | ";
                }
                // If an element lacks a title, the exception skips this cut, and the titles
                // gathered so far keep their trailing separator.
                if(cuisineTitle.length() > 2){
                    cuisineTitle =   cuisineTitle.substring(0, cuisineTitle.length() - 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // No cuisines, or a first element that fails, leaves the string empty and hides the
            // sub-menu line.
            if (cuisineTitle.isEmpty()) {
                ((ViewHolder) holder).subMenu.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).subMenu.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).subMenu.setText(cuisineTitle.trim());
            }
            ((ViewHolder) holder).stall_imageview.setVisibility(View.VISIBLE);
            // Glide shows default_stall while loading and if the image path fails to load.
            Glide
                    .with(context)
                    .load(data.getImage_path())
                    .placeholder(R.drawable.default_stall)
                    .error(R.drawable.default_stall)
                    .into(((ViewHolder) holder).stall_imageview);

            if(data.getDiscount_text() != null && !data.getDiscount_text().isEmpty()){
                ((ViewHolder) holder).txt_discount.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txt_discount.setText(data.getDiscount_text());
            }else{
                ((ViewHolder) holder).txt_discount.setVisibility(View.GONE);
            }
            // Null or empty hides the fee, and so does a parsed value of 0 or less. A non-numeric
            // string throws NumberFormatException from parseDouble.
            if(data.getDelivery_fee() != null && !data.getDelivery_fee().isEmpty()) {
                if (Double.parseDouble(data.getDelivery_fee()) > 0) {
                    ((ViewHolder) holder).txt_delivery_fee.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).txt_delivery_fee.setText("Restaurant delivers for $" + data.getDelivery_fee());
                }else{
                    ((ViewHolder) holder).txt_delivery_fee.setVisibility(View.GONE);
                }
            }else{
                ((ViewHolder) holder).txt_delivery_fee.setVisibility(View.GONE);
            }
            // Shown only for a positive numeric rating; "0" or "0.0" hides it just as an empty
            // value does.
            if(data.getRating() != null && !data.getRating().isEmpty() && Double.parseDouble(data.getRating())>0) {
                ((ViewHolder) holder).txt_rating.setText(data.getRating());
                ((ViewHolder) holder).ll_rating.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).view_rating.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).ll_rating.setVisibility(View.GONE);
                ((ViewHolder) holder).view_rating.setVisibility(View.GONE);
            }

            // The raw distance string is formatted by Constant.calculateDistance before display.
            if(data.getDistance() != null && !data.getDistance().isEmpty()) {
                ((ViewHolder) holder).ll_distance.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txt_distance.setText(Constant.calculateDistance(data.getDistance()));
            }else{
                ((ViewHolder) holder).ll_distance.setVisibility(View.GONE);
            }
            // Must come after the distance, minimum-order and rating blocks, since it reads the
            // visibilities they just set. The bottom row is hidden only when all three are gone.
            if(((ViewHolder)holder).ll_distance.getVisibility() == View.GONE &&
                    ((ViewHolder)holder).ll_min_cart_amount.getVisibility() == View.GONE &&
                    ((ViewHolder)holder).ll_rating.getVisibility() == View.GONE){
                ((ViewHolder)holder).bottom_layout.setVisibility(View.GONE);
            }else{
                ((ViewHolder)holder).bottom_layout.setVisibility(View.VISIBLE);
            }
        }
    }

}
