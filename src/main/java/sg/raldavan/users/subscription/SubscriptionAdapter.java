/*
 * Shows subscription plans in a RecyclerView, optionally followed by one loading footer row.
 * setTypeFooter turns the footer on, which changes both getItemCount and getItemViewType, and
 * onCreateViewHolder builds either a plan row or a footer from the returned type. Each plan row
 * shows the plan's text and image and reveals the subscribed label and view-plan button when
 * is_subscribed is "1". Its taps go either to SubscriptionDetailActivity with the plan id or, for
 * the gift button, back to the owning SubscriptionFragment. setData and setTypeFooter do not
 * notify the view, so their effect appears only after a later notify call.
 */
package sg.raldavan.users.subscription;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;

public class SubscriptionAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    Context context;
    SubscriptionFragment subscriptionFragment;
    private ArrayList<SubscriptionModel> arrayList;
    /**
     * When true, the list has one extra trailing position that holds the progress footer.
     */
    private boolean typeFooter;


    public SubscriptionAdapter(Context context, ArrayList<SubscriptionModel> arrayList, SubscriptionFragment subscriptionFragment) {
        super(context);
        this.arrayList = arrayList;
        this.subscriptionFragment = subscriptionFragment;

        this.context = context;
    }

    /**
     * Removes the plan at the given index and redraws every row. The index must lie within the
     * current list.
     */
    public void removeArrayList(int positionSelected) {
        arrayList.remove(positionSelected);
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference without notifying, so the view keeps its old rows until a notify
     * call.
     */
    public void setData(ArrayList<SubscriptionModel> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Changes the item count by one, but the RecyclerView learns of it only on the next notify
     * call.
     */
    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            View v = inflater.inflate(R.layout.cell_subscription_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            //inflate your layout and pass it to view holder
            View v = inflater.inflate(R.layout.progress_item, parent, false);
            return new Footer(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //cast holder to ViewHolder and set data
        if (holder instanceof ViewHolder) {
            final SubscriptionModel subscriptionModel = arrayList.get(position);

            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.txt_plan_title.setText(subscriptionModel.title);
            viewHolder.txt_plan_price.setText("For " + subscriptionModel.display_price + "/month");
            viewHolder.txt_plan_save.setText(subscriptionModel.save_up_to_text);
            viewHolder.txt_plan_voucher.setText(subscriptionModel.voucher_discount_text);
            viewHolder.txt_plan_free_delivery.setText(subscriptionModel.free_delivery_voucher_text);

            // plan_a is shown while the image loads and again if loading fails.
            Glide.with(context)
                    .load(subscriptionModel.image_url)
                    .placeholder(R.drawable.plan_a)
                    .error(R.drawable.plan_a)
                    .into(viewHolder.imageViewPlan);

            // Any value other than "1" (compared ignoring case) hides both views. Setting GONE in
            // the else branch matters because rows are recycled and would otherwise keep a
            // previous plan's visibility.
            if (subscriptionModel.is_subscribed.equalsIgnoreCase("1")) {
                viewHolder.textViewMySubscription.setVisibility(View.VISIBLE);
                viewHolder.btn_view_my_plan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textViewMySubscription.setVisibility(View.GONE);
                viewHolder.btn_view_my_plan.setVisibility(View.GONE);
            }


            // Tapping the row body, buy now or view my plan opens the same detail screen with this
            // plan's subscriptionId extra.
            viewHolder.constraintLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SubscriptionDetailActivity.class).putExtra("subscriptionId", subscriptionModel.id));

                }
            });
            viewHolder.btn_buy_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SubscriptionDetailActivity.class).putExtra("subscriptionId", subscriptionModel.id));
                }
            });

            viewHolder.btn_view_my_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SubscriptionDetailActivity.class).putExtra("subscriptionId", subscriptionModel.id));

                }
            });

            // The gift flow is handed to the fragment along with this plan's model.
            viewHolder.btn_send_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subscriptionFragment.redirectToGiftFragment(subscriptionModel);
                }
            });
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with the English locale. On any failure it prints the error and
     * returns the current time instead.
     */
    private Date getDate(String dob) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dob);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Example: 10 plans with the footer on give 11 items, with positions 0 to 9 as plans and
     * position 10 as the footer.
     */
    @Override
    public int getItemCount() {
        //      If the footer exist return size increased by 1 else return size
        return typeFooter ? arrayList.size() + 1 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last plan is the footer, and only while the footer is
        // on.
        if (typeFooter && position == arrayList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_plan_title, txt_plan_price, txt_plan_save, txt_plan_voucher, txt_plan_free_delivery, textViewMySubscription;
        Button btn_buy_now, btn_view_my_plan, btn_send_gift;
        ImageView imageViewPlan;
        ConstraintLayout constraintLayoutContent;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_plan_title = (TextView) itemView.findViewById(R.id.txt_plan_title);
            txt_plan_price = (TextView) itemView.findViewById(R.id.txt_plan_price);
            txt_plan_save = (TextView) itemView.findViewById(R.id.txt_plan_save);
            txt_plan_voucher = (TextView) itemView.findViewById(R.id.txt_plan_voucher);
            txt_plan_free_delivery = (TextView) itemView.findViewById(R.id.txt_plan_free_delivery);
            textViewMySubscription = (TextView) itemView.findViewById(R.id.textViewMySubscription);
            btn_buy_now = (Button) itemView.findViewById(R.id.btn_buy_now);
            btn_view_my_plan = (Button) itemView.findViewById(R.id.btn_view_my_plan);
            btn_send_gift = (Button) itemView.findViewById(R.id.btn_send_gift);
            imageViewPlan = (ImageView) itemView.findViewById(R.id.imageViewPlan);
            constraintLayoutContent = (ConstraintLayout) itemView.findViewById(R.id.constraintLayoutContent);


        }
    }

    /**
     * Holds the progress_item view and needs no fields, because nothing is bound to it.
     */
    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View v) {
            super(v);
        }
    }
}
