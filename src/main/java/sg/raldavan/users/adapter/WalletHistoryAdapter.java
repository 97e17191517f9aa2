/*
 * Shows a list of wallet transactions in a RecyclerView, with an optional extra row at the end
 * that shows a progress layout. getItemCount adds one row when the footer flag is on,
 * getItemViewType marks the row at index equal to the list size as that footer, and
 * onCreateViewHolder inflates the matching layout for each type. onBindViewHolder fills only
 * transaction rows, since the footer row has nothing to bind. setData and setTypeFooter only
 * replace fields, so the caller must refresh the adapter itself afterwards.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.model.WalletHistoryModel;
import sg.raldavan.users.utils.Constant;

public class WalletHistoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    private ArrayList<WalletHistoryModel> arrayList;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * When true, the list gets one extra row after the last transaction, and that row is given
     * TYPE_FOOTER.
     */
    private boolean typeFooter;

    public WalletHistoryAdapter(Context context, ArrayList<WalletHistoryModel> list,boolean typeFooter) {

        this.context = context;
        this.arrayList = list;
        this.typeFooter = typeFooter;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<WalletHistoryModel> model) {
        this.arrayList = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so one of these two branches
        // handles each row the list asks for.
        if (viewType == TYPE_ITEM) {
            View view = inflater
                    .inflate(R.layout.wallet_history_cell, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater
                    .inflate(R.layout.progress_item, parent, false);
            return new WalletHistoryAdapter.Footer(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            WalletHistoryModel model = arrayList.get(position);
            // An order_id of "0" means the entry has no order, so the order line is hidden.
            // Otherwise it reads as the dy_order_id label, then "#", then order_unique_id. Both
            // branches set visibility because recycled holders keep the previous row's state.
            if (!model.order_id.equalsIgnoreCase("0")){
                ((ViewHolder)holder).txt_orderId.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).txt_orderId.setText(context.getResources().getString(R.string.dy_order_id)+"#"+model.order_unique_id);
            }else
                ((ViewHolder) holder).txt_orderId.setVisibility(View.GONE);
            ((ViewHolder) holder).txt_desc.setText(model.title);
            ((ViewHolder) holder).txt_time.setText(model.trans_time);

            // "cr" shows "+deposit" in green and "dr" shows "-withdrawal" in red, compared without
            // regard to case. Any other value leaves the amount text and colour as the recycled
            // holder had them.
            if (model.trans_action.equalsIgnoreCase("cr")) {
                ((ViewHolder) holder).txt_amount.setText("+" + model.deposit);
                ((ViewHolder) holder).txt_amount.setTextColor(Constant._getColor(R.color.green_wallet, context));
            } else if (model.trans_action.equalsIgnoreCase("dr")) {
                ((ViewHolder) holder).txt_amount.setText("-" + model.withdrawal);
                ((ViewHolder) holder).txt_amount.setTextColor(Constant._getColor(R.color.red, context));
            }
        }



    }


    @Override
    public int getItemCount() {
        // Example: 5 transactions with the footer on gives 6 rows, and index 5 is the footer.
        if (typeFooter) {
            return arrayList.size() + 1;
        }else
            return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!typeFooter) {
            return TYPE_ITEM;
        }
        // Positions 0 to size-1 map to transactions and position size maps to the footer, matching
        // the extra row counted in getItemCount.
        return (position == arrayList.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * view holder for normal items
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_amount, txt_desc,txt_time,txt_orderId;


        private ViewHolder(View itemView) {

            super(itemView);
            txt_orderId = itemView.findViewById(R.id.txt_orderId);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_desc = itemView.findViewById(R.id.txt_desc);
        }

    }

    /**
     * Holds no views; the progress layout needs no binding.
     */
    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }

    /**
     * Changes only the row count and types; the list is not redrawn until the caller refreshes the
     * adapter.
     */
    public void setTypeFooter(boolean typeFooter){
        this.typeFooter=typeFooter;
    }

}
