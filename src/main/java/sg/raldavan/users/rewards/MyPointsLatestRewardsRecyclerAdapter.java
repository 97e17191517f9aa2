/*
 * Shows the latest rewards as cards in list_item_latest_reward rows. Each card shows its expiry
 * text, its discount framed by a currency symbol and an "off" string, its name rendered from HTML,
 * and a cover image loaded through Glide. Tapping a card's content layout opens
 * RewardDetailActivity with the reward's id under the "reward_id" extra. The list given to the
 * constructor drives both the row count and the bound data.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sg.raldavan.users.R;

public class MyPointsLatestRewardsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String myCurrentPoints;
    private ArrayList<MyPointsDetailApiResponseModel.LatestRewardsDataBean> latestRewardsDataBeans;

    /**
     * The list is kept by reference, so the caller's later changes to it reach the rows only when
     * the adapter is notified.
     */
    MyPointsLatestRewardsRecyclerAdapter(Context context, String myCurrentPoints, ArrayList<MyPointsDetailApiResponseModel.LatestRewardsDataBean> latestRewardsDataBeans) {
        this.context = context;
        this.myCurrentPoints = myCurrentPoints;
        this.latestRewardsDataBeans = latestRewardsDataBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_latest_reward, parent, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions come from RecyclerView and stay below getItemCount, which reads the same list.
        MyPointsDetailApiResponseModel.LatestRewardsDataBean rewardsHomeDataBean = latestRewardsDataBeans.get(position);
        ((ViewHolder) holder).bindData(rewardsHomeDataBean , position);
    }

    @Override
    public int getItemCount() {
        return latestRewardsDataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_cover;
        public TextView textViewOffAmount;
        public TextView textViewDescription;
        public TextView textViewExpireDate;
        public ConstraintLayout constraintLayoutContentLatestRewards;

        public ViewHolder(View view) {
            super(view);
            img_cover = view.findViewById(R.id.img_cover);
            textViewOffAmount = view.findViewById(R.id.textViewOffAmount);
            textViewDescription = view.findViewById(R.id.textViewDescription);
            textViewExpireDate = view.findViewById(R.id.textViewExpireDate);
            constraintLayoutContentLatestRewards = view.findViewById(R.id.constraintLayoutContentLatestRewards);
        }

        public void bindData(MyPointsDetailApiResponseModel.LatestRewardsDataBean rewardsHomeDataBean, int position) {

            // The symbol is read from resources on each bind, so it follows whichever resource set
            // the context resolves.
            String currencySymbol = context.getResources().getString(R.string.currency_symbol);

            String expiry_date = rewardsHomeDataBean.expire_date;

            // The expiry string is appended unformatted after the fixed English prefix.
            textViewExpireDate.setText("Expires on "+ expiry_date);
            // The parts are joined with no separators. With symbol "$" and discount 5, the text is
            // "$5" followed directly by the off string.
            textViewOffAmount.setText(currencySymbol + rewardsHomeDataBean.discount + context.getResources().getString(R.string.off));
            textViewDescription.setText(toHtml(rewardsHomeDataBean.name));

            // Glide is bound to the adapter's context, and into() replaces any earlier load on
            // this ImageView, so a recycled card never ends up with a previous row's image. The
            // same default drawable shows while loading and on failure.
            Glide.with(context).load(rewardsHomeDataBean.reward_img)
                    .placeholder(R.drawable.default_stall)
                    .error(R.drawable.default_stall)
                    .into(img_cover);

            // A new listener is set on every bind and captures this row's bean, so a recycled card
            // opens the reward it currently shows, not the one it showed before.
            constraintLayoutContentLatestRewards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, RewardDetailActivity.class).putExtra("reward_id", rewardsHomeDataBean.id));
                }
            });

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
     * When true, the button gets the orange background and is enabled and clickable. When false,
     * it gets the light gray background and is neither. A null status throws when unboxed.
     */
    private void changeButtonColor(Boolean status , Button btn) {
        if (status) {
            btn.setBackground(context.getResources().getDrawable(R.drawable.background_circled_rectangle_orange));
            btn.setClickable(true);
            btn.setEnabled(true);
        } else {
            btn.setBackground(context.getResources().getDrawable(R.drawable.background_circled_rectangle_light_gray));
            btn.setClickable(false);
            btn.setEnabled(false);
        }
    }
}
