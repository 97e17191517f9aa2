/*
 * Binds the rewards of one tab into list_item_my_reward rows. The type passed to the constructor
 * decides each row's look. For "active", ignoring case, the status label shows a view string, the
 * date line shows a valid-until string plus the expiry, and tapping the label opens
 * RewardDetailActivity with the reward's id. For any other type, the reward's own status,
 * capitalized, labels the row and starts its date line. Every row loads its cover image through
 * Glide.
 */
package sg.raldavan.users.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;

public class MyRewardsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String Type = "active";
    private ArrayList<MyRewardsApiResponseModel.MyRewardsDataBean> myRewardsDataBeanArrayList;

    /**
     * The type is compared ignoring case later, so the "active" sent by the activity matches
     * "Active".
     */
    MyRewardsRecyclerAdapter(Context context, String type, ArrayList<MyRewardsApiResponseModel.MyRewardsDataBean> dataBeanArrayList) {
        this.context = context;
        Type = type;
        this.myRewardsDataBeanArrayList = dataBeanArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_reward, parent, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which reads the same
        // list.
        MyRewardsApiResponseModel.MyRewardsDataBean rewardsHomeDataBean = myRewardsDataBeanArrayList.get(position);
        ((ViewHolder) holder).bindData(rewardsHomeDataBean , position);
    }

    @Override
    public int getItemCount() {
        return myRewardsDataBeanArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AspectRatioImageView img_cover;
        public RecyclerView recyclerViewTags;
        public TextView textViewDescription;
        public TextView textViewDate;
        public TextView textStatus;
        public TextView textViewCount;
        public CardView view;
        public ConstraintLayout constraintLayoutContentMyRewards;

        public ViewHolder(View view) {
            super(view);
            img_cover = view.findViewById(R.id.img_cover);
            recyclerViewTags = view.findViewById(R.id.recyclerViewTags);
            textViewDescription = view.findViewById(R.id.textViewDescription);
            textViewDate = view.findViewById(R.id.textViewDate);
            textStatus = view.findViewById(R.id.textStatus);
            textViewCount = view.findViewById(R.id.textViewCount);
            // The "this." prefix is needed because the constructor parameter named view hides the
            // field.
            this.view = view.findViewById(R.id.view);
            constraintLayoutContentMyRewards = view.findViewById(R.id.constraintLayoutContentMyRewards);
        }

        public void bindData(MyRewardsApiResponseModel.MyRewardsDataBean myRewardsDataBean, int position) {

            String expiry_date = myRewardsDataBean.expire_date;

            textViewDescription.setText(toHtml(myRewardsDataBean.name));

            // Type is fixed for the adapter, so every row takes the same branch. A click listener
            // set on textStatus in the active branch therefore never lingers on a recycled row
            // from the other branch.
            if (Type.equalsIgnoreCase("Active")) {
                textStatus.setText(context.getResources().getString(R.string.view));
                textStatus.setTextColor(context.getResources().getColor(R.color.fb_color));
                // The expiry is appended directly after the valid_until string; no separator is
                // added here.
                textViewDate.setText(context.getResources().getString(R.string.valid_until) + expiry_date);
                textStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this row's bean, so after recycling it opens the
                        // reward the row currently shows.
                        context.startActivity(new Intent(context, RewardDetailActivity.class).putExtra("reward_id", myRewardsDataBean.id));
                    }
                });
            } else {
                // A status of "EXPIRED" shows "Expired", and the date line reads "Expired On "
                // plus the expiry. A null or empty status throws inside capitalizedFirst.
                textStatus.setText(capitalizedFirst(myRewardsDataBean.status));
                textStatus.setTextColor(context.getResources().getColor(R.color.sold_out_color));
                textViewDate.setText(capitalizedFirst(myRewardsDataBean.status) + " On " + expiry_date);
            }

            // Every row loads its cover image. The 0.65 ratio is set only for rows that are not
            // active; active rows keep the ratio from the layout.
            Glide.with(context).load(myRewardsDataBean.reward_img)
                    .placeholder(R.drawable.default_stall)
                    .error(R.drawable.default_stall)
                    .into(img_cover);
            if (!Type.equalsIgnoreCase("Active")) {
                img_cover.setRatio(0.65f);
            }

        }

    }

    /**
     * API 24 and above use HtmlCompat with flag 0 (legacy mode); older devices use the
     * single-argument Html.fromHtml.
     */
    private Spanned toHtml(String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(value, 0);
        } else {
            return Html.fromHtml(value);
        }
    }

    /**
     * Upper-cases the first character and lower-cases the rest: "rEDEEMED" becomes "Redeemed". An
     * empty string throws StringIndexOutOfBoundsException.
     */
    private String capitalizedFirst(String value) {
        return value.substring(0,1).toUpperCase() + value.substring(1).toLowerCase();
    }

}
