/*
 * Binds a list of PopularStallModel entries to cell_popular_stall rows in a RecyclerView and sends
 * taps back to the hosting fragment. The ViewHolder looks up its views once and installs the click
 * handler, and onBindViewHolder fills those views for each position. A tap reports the stall
 * through CommonFunctions and then calls getFoodCourtTiming on the host, whose parameter form
 * depends on the host type. Binding and clicking both read the shared list by adapter position.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.FoodCourtFragment;
import sg.raldavan.users.fragment.HomeFragmentNew;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.utils.CommonFunctions;

public class PopularStallAdapter extends BaseAdapter {
    /**
     * Host fragment. Only a FoodCourtFragment or HomeFragmentNew receives the tapped stall; with
     * any other host type, a tap only sends the stall-view report.
     */
    Fragment fragment;
    private final ArrayList<PopularStallModel> arrayList;

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_address, txt_delivery_fee, txt_distance,txt_free_label,txt_shift_msg,txt_new_label;
        AspectRatioImageView img_cover;
        LinearLayout ll_flag;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.txt_title);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_distance = itemView.findViewById(R.id.txt_distance);
            txt_delivery_fee = itemView.findViewById(R.id.txt_delivery_fee);
            img_cover = itemView.findViewById(R.id.img_cover);
            txt_shift_msg = itemView.findViewById(R.id.txt_shift_msg);
            txt_free_label = itemView.findViewById(R.id.txt_free_label);
            txt_new_label = itemView.findViewById(R.id.txt_new_label);
            ll_flag=itemView.findViewById(R.id.ll_flag);
            // Raises the flag container above its siblings in the parent, so it is drawn over any
            // sibling it overlaps.
            ll_flag.bringToFront();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or is not laid out yet reports NO_POSITION, and
                    // returning here keeps -1 from being used as a list index.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    String space="";
                    String name = arrayList.get(getAbsoluteAdapterPosition()).name;
                    String id = arrayList.get(getAbsoluteAdapterPosition()).id;
                    String food_court_name = arrayList.get(getAbsoluteAdapterPosition()).food_court_name;
                    int hawker_less = arrayList.get(getAbsoluteAdapterPosition()).hawker_less;
                    // Only the value 1 maps to the "hawker_less" marker. Any other value, for
                    // example 0, leaves space empty, so FoodCourtFragment receives "".
                    if (hawker_less==1){
                        space="hawker_less";
                    }

                    CommonFunctions.sendStallViewToCleverTap(name,id,food_court_name);

                    // FoodCourtFragment takes the marker string while HomeFragmentNew takes the
                    // raw int, so the two branches pass the same flag in different forms.
                    if (fragment instanceof FoodCourtFragment){
                        ((FoodCourtFragment) fragment).getFoodCourtTiming(arrayList.get(getAbsoluteAdapterPosition()),space);
                    } else if (fragment instanceof HomeFragmentNew){
                        ((HomeFragmentNew) fragment).getFoodCourtTiming(arrayList.get(getAbsoluteAdapterPosition()),hawker_less);

                    }

                }
            });
        }
    }

    /**
     * The context goes to BaseAdapter, which supplies the context field used below for inflating
     * rows and loading images.
     */
    public PopularStallAdapter(Context context, ArrayList<PopularStallModel> arrayList, Fragment fragment) {
        super(context);
        this.fragment=fragment;
        this.arrayList = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater       = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view            = inflater.inflate(R.layout.cell_popular_stall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each view below is set in both branches of its check, so a recycled row never keeps the
        // previous stall's text or visibility.
        PopularStallModel model = arrayList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.txt_title.setText(model.name);
        viewHolder.txt_address.setText(model.food_court_name);

        // distance must be non-null because isEmpty is called on it. For example, "1.2" is shown
        // as "1.2 KM ." and an empty string hides the view.
        if (!model.distance.isEmpty()) {
            viewHolder.txt_distance.setVisibility(View.VISIBLE);

            viewHolder.txt_distance.setText(model.distance + " KM " + ".");
        } else {
            viewHolder.txt_distance.setVisibility(View.GONE);
        }

        String deliveryFeeText = model.deliveryFeeText;
        if (!deliveryFeeText.isEmpty()) {
            viewHolder.txt_delivery_fee.setVisibility(View.VISIBLE);
            // "Free delivery" in any casing is shown unchanged. Any other text gets the currency
            // symbol in front, so "2.50" is shown as the symbol followed by 2.50.
            if (deliveryFeeText.equalsIgnoreCase("Free delivery")){
                viewHolder.txt_delivery_fee.setText(deliveryFeeText);
            } else {
                viewHolder.txt_delivery_fee.setText(context.getString(R.string.currency_symbol) + deliveryFeeText);

            }
        } else {
            viewHolder.txt_delivery_fee.setVisibility(View.GONE);
        }

        // Glide shows placeholder_stall while loading and again if the load fails, so a recycled
        // row does not keep showing the previous stall's image.
        Glide.with(context)
                .load(model.image_path)
                .placeholder(R.drawable.placeholder_stall)
                .error(R.drawable.placeholder_stall)
                .into(viewHolder.img_cover);

        // The free label is hidden on every bind, and nothing in this adapter ever shows it.
        viewHolder.txt_free_label.setVisibility(View.GONE);

        // new_label_text and shift_text must be non-null. An empty value hides the matching label,
        // and a non-empty one is shown above its siblings.
        if (!model.new_label_text.isEmpty()){
            viewHolder.txt_new_label.setVisibility(View.VISIBLE);
            viewHolder.txt_new_label.setText(model.new_label_text);
            viewHolder.txt_new_label.bringToFront();
        }else {
            viewHolder.txt_new_label.setVisibility(View.GONE);

        }

        if (!model.shift_text.isEmpty()){
            viewHolder.txt_shift_msg.setVisibility(View.VISIBLE);
            viewHolder.txt_shift_msg.setText(model.shift_text);
            viewHolder.txt_shift_msg.bringToFront();

        }else {
            viewHolder.txt_shift_msg.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        // One row per model, with no header or footer rows.
        return arrayList.size();
    }
}
