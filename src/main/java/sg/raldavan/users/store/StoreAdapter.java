/*
 * Displays stalls as RecyclerView cards and optionally appends one footer row (a progress cell)
 * after them. The adapter holds the caller's list by reference, and setData, addDataChange and
 * setTypeFooter only change state, so the owner must call notifyDataSetChanged itself. Footer
 * state drives both getItemCount and getItemViewType. A tap on a stall card is sent back to the
 * owning StoreFragment or StoreAllFragment, which either opens the stall in the app or sends it to
 * an external browser.
 */
package sg.raldavan.users.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.BaseAdapter;

public class StoreAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Stored as given, not copied, so whatever the owner later adds to this same list shows up
     * after the next notify call; positions 0 to size-1 are stall rows.
     */
    private ArrayList<StoreModel> list;
    /**
     * While true, one extra progress row follows the stalls and taps on stall cards are ignored;
     * the fragment also reads it back to tell whether a page request is already pending.
     */
    private boolean footerFlag;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    Fragment fragment;
    int itemLayout = R.layout.cell_store;

    public StoreAdapter(Context context, ArrayList<StoreModel> list, boolean showFooter, Fragment fragment) {
        super(context);
        this.list = list;
        this.context = context;
        this.footerFlag = showFooter;
        this.fragment = fragment;
    }

    /**
     * Only swaps the reference; without a following notifyDataSetChanged the RecyclerView keeps
     * showing the old rows.
     */
    public void setData(ArrayList<StoreModel> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        if (footerFlag)
            return list.size() + 1;
        else
            return list.size();
    }

    /**
     * Behaves exactly like setData, with no notification either.
     */
    public void addDataChange(ArrayList<StoreModel> list) {
        this.list = list;
    }

    /**
     * Changes getItemCount by one without telling the RecyclerView, so a notify call must follow
     * before the next layout pass.
     */
    public void setTypeFooter(boolean showFooter) {
        this.footerFlag = showFooter;
    }

    public boolean getTypeFooter() {
        return footerFlag;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer can only sit at index list.size(): with 10 stalls and the footer on, the
        // count is 11 and position 10 gets TYPE_FOOTER.
        boolean isPositionFooter = footerFlag && position == list.size();
        return isPositionFooter ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            // The footer holder binds nothing; its layout alone shows the progress indicator.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new Footer(v);
        }
        return null;
    }


    private StoreModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            StoreModel message = list.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // The name is trimmed and upper-cased for display; the address is shown as received.
            viewHolder.stallName.setText(message.name.trim().toUpperCase());
            viewHolder.txt_address.setText(message.address);
            // The same placeholder drawable covers both loading and a failed image load.
            Glide.with(context).load(message.stall_img_url)
                    .placeholder(R.drawable.placeholder_stall)
                    .error(R.drawable.placeholder_stall).into(viewHolder.stall_imageview);
        } else if (holder instanceof Footer) {
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView stallName;
        TextView txt_address;
        AspectRatioImageView stall_imageview;

        ViewHolder(View itemView) {
            super(itemView);
            stallName = itemView.findViewById(R.id.txtStallName);
            txt_address = itemView.findViewById(R.id.txt_address);
            stall_imageview = itemView.findViewById(R.id.stall_imageview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder can lose its position while the adapter is mid-update; reading
                    // the list then would use an invalid index.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Taps are dropped while a page load is pending, so the list is not read while
                    // it may be growing.
                    if (!footerFlag) {
                        // Only these two fragment types are handled; with any other owner the tap
                        // does nothing.
                        if (fragment instanceof StoreFragment) {
                            // is_shiok equal to 1 opens the stall's in-app flow by food court and
                            // stall id; any other value goes to the external-browser path with the
                            // stall's two URLs.
                            if (list.get(getAbsoluteAdapterPosition()).is_shiok == 1)
                                ((StoreFragment) fragment).openShiokStall(list.get(getAbsoluteAdapterPosition()).food_court_id, list.get(getAbsoluteAdapterPosition()).id);
                            else
                                ((StoreFragment) fragment).openStoreInExternalBrowser(list.get(getAbsoluteAdapterPosition()).stall_main_url, list.get(getAbsoluteAdapterPosition()).stall_url);
                        } else if (fragment instanceof StoreAllFragment) {
                            if (list.get(getAbsoluteAdapterPosition()).is_shiok == 1)
                                ((StoreAllFragment) fragment).openShiokStall(list.get(getAbsoluteAdapterPosition()).food_court_id, list.get(getAbsoluteAdapterPosition()).id);
                            else
                                ((StoreAllFragment) fragment).openStoreInExternalBrowser(list.get(getAbsoluteAdapterPosition()).stall_main_url, list.get(getAbsoluteAdapterPosition()).stall_url);
                        }
                    }
                }
            });
        }
    }

    private class Footer extends RecyclerView.ViewHolder {
        Footer(View itemView) {
            super(itemView);
        }
    }

}
