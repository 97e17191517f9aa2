/*
 * Adapter that fills a RecyclerView with popular-stall cards from a list of MarketPlaceStallModel.
 * The constructor stores the list, the context and the owning MarketPlaceFragment. Each cell is
 * inflated from one layout and its views are looked up once in ViewHolder. onBindViewHolder then
 * shows or hides each optional row from the model's fields. The list and the isMall flag are read
 * again when a card is tapped, so later setData or setIsMall calls decide what a tap reports.
 */
package sg.raldavan.users.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;
import sg.raldavan.users.model.MarketPlaceStallModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

public class MarketPlacePopularAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 2;

    private Context context;

    /**
     * Shared by getItemCount, onBindViewHolder and both click listeners; listeners index into
     * whichever list is current at tap time.
     */
    private ArrayList<MarketPlaceStallModel> popularArrayList;

    MarketPlaceFragment fragment;

    /**
     * Read only when a card is clicked, so changing it affects taps on rows that are already
     * bound.
     */
    boolean isMall = false;

    public MarketPlacePopularAdapter(Context context, MarketPlaceFragment fragment, ArrayList<MarketPlaceStallModel> list) {
        super(context);
        this.popularArrayList = list;
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Replaces only the reference; rows already on screen keep their old values until they are
     * bound again.
     */
    public void setData(ArrayList<MarketPlaceStallModel> list) {
        this.popularArrayList = list;
    }

    public void setIsMall(boolean isMall) {
        this.isMall = isMall;
    }

    @Override
    public int getItemCount() {
        return popularArrayList.size();
    }

    /**
     * Holds the views of one inflated cell; listeners are attached once here and resolve the item
     * by getAbsoluteAdapterPosition at click time, so a recycled holder reports its current row
     * rather than the one it was created for.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView stallName;
        TextView subMenu;
        AspectRatioImageView stall_imageview;
        RoundedImageView img_healthy;
        TextView txt_discount;
        TextView txt_delivery_fee;

        TextView min_cart_amount;

        LinearLayout ll_min_cart_amount, ll_rating;

        View view_rating,view_min_cart;

        TextView txt_desc;
        TextView txt_rating;
        TextView txt_distance;
        TextView txt_not_avail;

        ViewHolder(View view) {
            super(view);
            stallName = view.findViewById(R.id.txtStallName);
            cardView = view.findViewById(R.id.cardView);
            subMenu = view.findViewById(R.id.subMenu);
            stall_imageview = view.findViewById(R.id.stall_imageview);
            img_healthy = view.findViewById(R.id.img_healthy);
            txt_discount = view.findViewById(R.id.txt_discount);
            txt_delivery_fee = view.findViewById(R.id.txt_delivery_fee);


             min_cart_amount = (TextView) view.findViewById(R.id.min_cart_amount);
            ll_min_cart_amount = view.findViewById(R.id.ll_min_cart_amount);
            ll_rating = view.findViewById(R.id.ll_rating);

            view_rating = view.findViewById(R.id.view_rating);
            view_min_cart = view.findViewById(R.id.view_min_cart);

            // Raises these labels above their siblings in drawing order so overlapping views in
            // the cell do not cover them.
            txt_discount.bringToFront();
            txt_delivery_fee.bringToFront();

            txt_desc = view.findViewById(R.id.txt_desc);
            txt_rating = view.findViewById(R.id.txt_rating);
            txt_distance = view.findViewById(R.id.txt_distance);
            txt_not_avail = view.findViewById(R.id.txt_not_avail);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Logs a stall view with name, id and the source label "Marketplace" before
                    // handing the stall and the current isMall value to the fragment.
                    CommonFunctions.sendStallViewToCleverTap(popularArrayList.get(getAbsoluteAdapterPosition()).getName(), popularArrayList.get(getAbsoluteAdapterPosition()).getId(), "Marketplace");
                    fragment.onItemClicked(popularArrayList.get(getAbsoluteAdapterPosition()), isMall);
                }
            });

            // long descriptions are shown in full in an alert
            txt_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String desc = popularArrayList.get(getAbsoluteAdapterPosition()).getDescription();
                    // Only descriptions longer than 50 characters open the alert, e.g. a
                    // 51-character text does and a 50-character one does nothing.
                    if (desc.length() > 50) {
                        Constant.showDefaultAlert(context, desc, true, null);
                    }
                }
            });

        }
    }


    private MarketPlaceStallModel getItem(int position) {
        return popularArrayList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same cell layout is used for every row; viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_marketplace_popular_stall, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            MarketPlaceStallModel model = popularArrayList.get(position);

            // Conditions short-circuit, so parsing runs only on a non-null, non-empty string; "15"
            // shows "Min Order $15", while "0" hides both the row and its view_min_cart view.
            if (model.getMinimum_cart_amount() != null && !model.getMinimum_cart_amount().isEmpty() && Double.parseDouble(model.getMinimum_cart_amount()) > 0) {
                ((ViewHolder) holder).ll_min_cart_amount.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).view_min_cart.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).min_cart_amount.setText("Min Order $" + model.getMinimum_cart_amount());
                ((ViewHolder) holder).min_cart_amount.bringToFront();
            } else {
                ((ViewHolder) holder).ll_min_cart_amount.setVisibility(View.GONE);
                ((ViewHolder) holder).view_min_cart.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).stallName.setText(model.getName().trim().toUpperCase());
            ((ViewHolder) holder).txt_desc.setText(model.getDescription());

            // Collects cuisine titles into one "A | B" line; stays empty when there are no
            // cuisines, which hides subMenu below.
            String cuisines = "";

            // for subMenu
            if (model.getCuisines() != null) {

                // The cuisines are serialized to a JSON array string with Gson and reparsed with
                // org.json so each element's "title" field can be read without knowing its class.
                ArrayList<?> array = new ArrayList<>(Arrays.asList(model.getCuisines()));
                String json = new GsonBuilder().create().toJsonTree(array).getAsJsonArray().toString();

                try {
                    JSONArray jsonArray = new JSONArray(json);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Every title is followed by " | ", leaving a trailing separator after the
                        // last one.
                        cuisines = cuisines + jsonObject.getString("title") + " | ";
                    }

                    // Drops the last two characters, e.g. "Thai | Indian | " becomes "Thai |
                    // Indian " and trim() below removes the final space.
                    if (cuisines.length() > 2) {
                        cuisines = cuisines.substring(0, cuisines.length() - 2);
                    }
                } catch (Exception e) {
                    // If an element lacks "title", the titles gathered so far are kept with their
                    // trailing separator, since the strip step is skipped.
                    e.printStackTrace();
                }
            }

            if (cuisines.isEmpty()) {
                ((ViewHolder) holder).subMenu.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).subMenu.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).subMenu.setText(cuisines.trim());
            }

            ((ViewHolder) holder).stall_imageview.setVisibility(View.VISIBLE);
            // The placeholder and the error image are the same default_stall drawable, so a
            // loading or failed image shows the same default.
            Glide.with(context).load(model.getImage_path()).placeholder(R.drawable.default_stall).error(R.drawable.default_stall).into(((ViewHolder) holder).stall_imageview);

            if (model.getDiscount_text() != null && !model.getDiscount_text().isEmpty()) {
                ((ViewHolder) holder).txt_discount.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txt_discount.setText(model.getDiscount_text());
            } else {
                ((ViewHolder) holder).txt_discount.setVisibility(View.GONE);
            }

            if (model.getDelivery_fee() != null && !model.getDelivery_fee().isEmpty()) {
                // A fee that parses to zero, such as "0.00", hides the label; "2.5" shows
                // "Restaurant delivers for $2.5".
                if (Double.parseDouble(model.getDelivery_fee()) > 0) {
                    ((ViewHolder) holder).txt_delivery_fee.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).txt_delivery_fee.setText("Restaurant delivers for $" + model.getDelivery_fee());
                } else {
                    ((ViewHolder) holder).txt_delivery_fee.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder) holder).txt_delivery_fee.setVisibility(View.GONE);
            }

            // Same pattern as the minimum cart amount: the rating row and view_rating appear only
            // for a value above zero, and the raw string is shown unformatted.
            if (model.getRating() != null && !model.getRating().isEmpty() && Double.parseDouble(model.getRating()) > 0) {
                ((ViewHolder) holder).txt_rating.setText(model.getRating());
                ((ViewHolder) holder).ll_rating.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).view_rating.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).ll_rating.setVisibility(View.GONE);
                ((ViewHolder) holder).view_rating.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).txt_distance.setText(Constant.calculateDistance(model.getDistance()));
        }
    }
}
