/*
 * Feeds an auto-scrolling image slider from slide models and turns a tap on a slide into an action
 * chosen by its slide_type. Most actions are handed to the FoodCourtSliderInterface the host
 * implements: an external link, a web view, a named fragment with a type and id bundle, or a stall
 * timing lookup. The one exception copies a coupon name to the clipboard here. The list is shared
 * with the caller, so deleteItem and addItem change the caller's list too. Every mutator notifies
 * the slider.
 */
package sg.raldavan.users.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.FoodCourtSlideModel;
import sg.raldavan.users.model.PopularStallModel;

public class FoodCourtSliderAdapter extends SliderViewAdapter<FoodCourtSliderAdapter.SliderAdapterVH> {
    private final Context context;
    /**
     * This empty list is always replaced in the constructor by the caller's list.
     */
    private ArrayList<FoodCourtSlideModel> mSliderItems = new ArrayList<>();
    private final FoodCourtSliderInterface foodCourtSliderInterface;

    public FoodCourtSliderAdapter(Context context, ArrayList<FoodCourtSlideModel> sliderDataArrayList, FoodCourtSliderInterface foodCourtSliderInterface) {
        this.context = context;
        mSliderItems = sliderDataArrayList;
        this.foodCourtSliderInterface = foodCourtSliderInterface;
    }

    public void renewItems(ArrayList<FoodCourtSlideModel> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * The position must be within 0 to size minus 1. Otherwise ArrayList.remove throws.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(FoodCourtSlideModel foodCourtSlideModel) {
        this.mSliderItems.add(foodCourtSlideModel);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflating without a parent means the root's layout_ attributes are not applied, so the
        // slider decides the cell's size.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_court_slider_cell, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        FoodCourtSlideModel sliderItem = mSliderItems.get(position);

        Glide.with(viewHolder.itemView)
                .load(sliderItem.slide_image)
                .fitCenter()
                .into(viewHolder.imageView);

        // A new listener is set on each bind, so it always captures the slide now shown at this
        // position.
        viewHolder.itemView.setOnClickListener(v -> {
            String type = sliderItem.slide_type;
            String link = sliderItem.static_link;
            String id = sliderItem.type_id;

            // The bundle is only read by the redirectToDisplayFragment branches. Other branches
            // ignore it.
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("id", id);

            // slide_type must not be null, because equalsIgnoreCase is called on it. An unmatched
            // type makes the tap do nothing. "coupons" copies a code, while "coupon" opens the
            // promotion screen.
            if (type.equalsIgnoreCase("static")) {
                // A null or empty link makes the tap do nothing.
                if (link != null && !link.isEmpty()) {
                    foodCourtSliderInterface.redirectToExternalLink(link);
                }
            } else if (type.equalsIgnoreCase("webview")) {
                if (link != null && !link.isEmpty()) {
                    foodCourtSliderInterface.redirectToWebView(link);
                }
            } else if (type.equalsIgnoreCase("coupons")) {
                // coupon_name is copied as is, with the same clip label and toast text as the
                // coupon list.
                String coupon = sliderItem.coupon_name;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Coupon Code", coupon);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Coupon code copied to clipboard.", Toast.LENGTH_SHORT).show();
            } else if (type.equalsIgnoreCase("coupon")) {
                foodCourtSliderInterface.redirectToDisplayFragment("REF_PROMOTION", bundle);

            } else if (type.equalsIgnoreCase("stalls")) {
                String food_court_id = sliderItem.food_court_id;

                // Only id, which comes from type_id, and food_court_id are filled. The other stall
                // fields are left at their defaults.
                PopularStallModel popularStallModel = new PopularStallModel();
                popularStallModel.id = id;
                popularStallModel.food_court_id = food_court_id;

                foodCourtSliderInterface.redirectToGetFoodCourtTiming(popularStallModel);

            } else if (type.equalsIgnoreCase("foodcourts")) {
                foodCourtSliderInterface.redirectToDisplayFragment("WHYQ_PREMIUM_FRAGMENT", bundle);

            } else if (type.equalsIgnoreCase("screens")) {
                String screenName = sliderItem.redirect_screen_name;
                // Only the screen names "Coupon" and "Notification" are handled. A null
                // redirect_screen_name would throw here.
                if (screenName.equalsIgnoreCase("Coupon"))
                    foodCourtSliderInterface.redirectToDisplayFragment("REF_PROMOTION", bundle);
                else if (screenName.equalsIgnoreCase("Notification"))
                    foodCourtSliderInterface.redirectToDisplayFragment("NOTIFICATION_FRAGMENT", bundle);
            }
        });
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    class SliderAdapterVH extends ViewHolder {
        AspectRatioImageView imageView;
        View itemView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            this.itemView = itemView;
        }
    }

    /**
     * This is implemented by the host screen, which does all navigation. The adapter only chooses
     * which callback to call and with which values.
     */
    public interface FoodCourtSliderInterface {
        void redirectToExternalLink(String link);

        void redirectToWebView(String link);

        void redirectToDisplayFragment(String fragmentName, Bundle bundle);

        void redirectToGetFoodCourtTiming(PopularStallModel popularStallModel);
    }
}
