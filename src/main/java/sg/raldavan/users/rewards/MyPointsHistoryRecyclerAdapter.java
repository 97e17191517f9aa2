/*
 * Binds points-history entries into list_item_my_points_history rows. Each row shows the entry's
 * description rendered from HTML and its creation date as given. Its amount is signed and colored
 * by whether the entry's type is a credit. The list passed to the constructor supplies both the
 * row count and each row's data.
 */
package sg.raldavan.users.rewards;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;

public class MyPointsHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String Type = "received";
    private ArrayList<MyPointsHistoryApiResponseModel.MyPointsHistoryDataBean> myRewardsDataBeanArrayList;

    /**
     * The list reference is stored as given, so the caller and the adapter share it; getItemCount
     * reads its size on every call.
     */
    MyPointsHistoryRecyclerAdapter(Context context, String type, ArrayList<MyPointsHistoryApiResponseModel.MyPointsHistoryDataBean> dataBeanArrayList) {
        this.context = context;
        Type = type;
        this.myRewardsDataBeanArrayList = dataBeanArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_points_history, parent, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so get() stays in range as long
        // as the list is not shrunk without notifying the adapter.
        MyPointsHistoryApiResponseModel.MyPointsHistoryDataBean rewardsHomeDataBean = myRewardsDataBeanArrayList.get(position);
        ((ViewHolder) holder).bindData(rewardsHomeDataBean , position);
    }

    @Override
    public int getItemCount() {
        return myRewardsDataBeanArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewDescription;
        public TextView textViewDate, textViewAmount;

        public ViewHolder(View view) {
            super(view);
            textViewDescription = view.findViewById(R.id.textViewDescription);
            textViewDate = view.findViewById(R.id.textViewDate);
            textViewAmount = view.findViewById(R.id.textViewAmount);
        }

        public void bindData(MyPointsHistoryApiResponseModel.MyPointsHistoryDataBean myRewardsDataBean, int position) {

            String created_at = myRewardsDataBean.created_at;

            textViewDescription.setText(toHtml(myRewardsDataBean.description));
            textViewDate.setText(created_at);

            // Only a type equal to "credit", ignoring case, counts as a gain. Any other value,
            // such as "debit", falls to the red deduction branch. A null type throws here.
            if (myRewardsDataBean.type.equalsIgnoreCase("credit")) {
                textViewAmount.setTextColor(context.getResources().getColor(R.color.green_dark));
                // For example, points 50 on a credit shows "+$50" in dark green; the same points
                // on any other type shows "-$50" in red.
                textViewAmount.setText("+$"+myRewardsDataBean.points);
            } else {
                textViewAmount.setTextColor(context.getResources().getColor(R.color.red));
                textViewAmount.setText("-$"+myRewardsDataBean.points);
            }

        }

    }

    /**
     * On API 24 and above, HtmlCompat is called with flag 0 (legacy mode); older devices use the
     * single-argument Html.fromHtml. Either way, tags such as <b> become styled spans instead of
     * literal text.
     */
    private Spanned toHtml(String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(value, 0);
        } else {
            return Html.fromHtml(value);
        }
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "EXPIRED" becomes "Expired". An
     * empty or null value throws.
     */
    private String capitalizedFirst(String value) {
        return value.substring(0,1).toUpperCase() + value.substring(1).toLowerCase();
    }

}
