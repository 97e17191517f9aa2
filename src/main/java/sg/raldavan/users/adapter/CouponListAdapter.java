/*
 * Lists coupons as cards, with an optional progress row at the end, and lets the user copy a
 * coupon code or open its terms. The caller's list is held by reference and can be swapped through
 * setDataChange. The footer flag adds one extra position that maps to the progress layout. Tapping
 * a code copies it to the clipboard. Tapping the terms link sends the code and terms to the host
 * fragment, which must be one of the two promotion fragment types.
 */
package sg.raldavan.users.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.PromotionFragment;
import sg.raldavan.users.fragment.RefPromotionFragmentNewDesign;
import sg.raldavan.users.model.ApplyCouponModel;

public class CouponListAdapter extends BaseAdapter {
    /**
     * These are the only two view types getItemViewType returns, so onCreateViewHolder's final
     * null return is never reached.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private ArrayList<ApplyCouponModel> list;
    private final LayoutInflater inflater;
    private boolean typeFooter;

    /**
     * This must be a PromotionFragment or a RefPromotionFragmentNewDesign. The terms click casts
     * any other type to the second class.
     */
    Fragment fragment;

    public CouponListAdapter(final Context context, ArrayList<ApplyCouponModel> couponList, Fragment fragment) {
        super(context);
        list = couponList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment =fragment;
    }

    /**
     * This only swaps the list reference and does not notify. The caller must call a notify method
     * afterwards, or the RecyclerView keeps stale counts.
     */
    public void setDataChange(ArrayList<ApplyCouponModel> items) {
        this.list = items;
    }

    /**
     * This changes both getItemCount and getItemViewType, so the caller must notify the adapter
     * after toggling it.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.cell_promotion_new1, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer rows bind nothing, because the progress layout has no data.
        if (holder instanceof ViewHolder) {
            ApplyCouponModel obj = list.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.txt_amount.setText(obj.discount_text);
            viewHolder.txt_promo_code.setText(obj.getCouponCode());
            viewHolder.txt_offer_label.setText(obj.getName());

            // Descriptions that are empty or hold the literal text "null", in any case, are hidden
            // instead of shown as text.
            if (obj.getDescription().isEmpty() || obj.getDescription().equalsIgnoreCase("null")) {
                viewHolder.txt_coupon_desc.setVisibility(View.GONE);
            } else {
                viewHolder.txt_coupon_desc.setVisibility(View.VISIBLE);
                viewHolder.txt_coupon_desc.setText(obj.getDescription());
            }
            // This raises the tag view above its siblings in the same parent, so it draws over the
            // card when they overlap.
            viewHolder.txt_coupon_type.bringToFront();

            // Only an empty URL hides the image. A literal "null" string is still passed to Glide,
            // which then shows the placeholder.
            if (obj.getCoupon_display_img().isEmpty()) {
                viewHolder.img_coupon_img.setVisibility(View.GONE);
            } else {
                viewHolder.img_coupon_img.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(obj.getCoupon_display_img())
                        .placeholder(R.drawable.place_holder_coupon)
                        .error(R.drawable.place_holder_coupon)
                        .into(viewHolder.img_coupon_img);
            }

            // Only visibility is set here. The link's wording comes from the layout, and the terms
            // text is sent when the link is tapped.
            if (obj.getTerms_conditions().isEmpty() || obj.getTerms_conditions().equalsIgnoreCase("null")) {
                viewHolder.txt_terms.setVisibility(View.GONE);
            } else {
                viewHolder.txt_terms.setVisibility(View.VISIBLE);
            }
            // The underline flag is ORed into the existing flags, so applying it on each bind is
            // harmless.
            viewHolder.txt_terms.setPaintFlags(viewHolder.txt_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The status text itself comes from the layout. Only a non-empty status makes it
            // visible.
            if (obj.getStatus().isEmpty()) {
                viewHolder.txt_status.setVisibility(View.GONE);
            } else {
                viewHolder.txt_status.setVisibility(View.VISIBLE);
            }

            String tag = obj.getTag();
            // This "null" check is case-sensitive, unlike the description and terms checks, so
            // "NULL" would be shown as a tag.
            if (!tag.isEmpty() && !tag.equals("null")) {
                viewHolder.txt_coupon_type.setVisibility(View.VISIBLE);
                viewHolder.txt_coupon_type.setText(tag);
            } else {
                viewHolder.txt_coupon_type.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 coupons and the footer on, the count is 11. Position 10 is then the footer.
        return typeFooter ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeFooter && position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_coupon_type;
        TextView txt_amount;
        TextView txt_coupon_desc;
        TextView txt_promo_code;
        TextView txt_offer_label;
        TextView txt_status;
        ImageView img_coupon_img;
        TextView txt_terms;

        private ViewHolder(View itemView) {
            super(itemView);
            txt_coupon_type = itemView.findViewById(R.id.txt_coupon_type);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_coupon_desc = itemView.findViewById(R.id.txt_coupon_desc);
            txt_promo_code = itemView.findViewById(R.id.txt_promo_code);
            txt_offer_label = itemView.findViewById(R.id.txt_offer_label);
            txt_status = itemView.findViewById(R.id.txt_status);
            img_coupon_img = itemView.findViewById(R.id.img_coupon_img);
            txt_terms = itemView.findViewById(R.id.txt_terms);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            txt_promo_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a row that is being removed has no position and would fail on
                    // list.get, so it is ignored.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    String coupon = list.get(getAbsoluteAdapterPosition()).getCouponCode();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Coupon Code", coupon);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(context, "Coupon code copied to clipboard.", Toast.LENGTH_SHORT).show();
                }
            });

            txt_terms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The code is upper-cased before it is passed on, so "save10" is shown as
                    // "SAVE10". The terms are passed unchanged.
                    if (fragment instanceof PromotionFragment)
                        ((PromotionFragment) fragment).goToPopupFragment(list.get(getAbsoluteAdapterPosition()).getCouponCode().toUpperCase(),
                                list.get(getAbsoluteAdapterPosition()).getTerms_conditions());
                    else
                    ((RefPromotionFragmentNewDesign) fragment).goToPopupFragment(
                            list.get(getAbsoluteAdapterPosition()).getCouponCode().toUpperCase(),
                            list.get(getAbsoluteAdapterPosition()).getTerms_conditions()
                    );
                }
            });
        }
    }

    /**
     * This holds the progress layout. It has no fields because nothing is bound to it.
     */
    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }
}
