/*
 * Lists saved addresses in a RecyclerView and can append one extra progress row after them when
 * the footer flag is set. getItemCount and getItemViewType both use the flag and the list size, so
 * only the index just past the last address becomes the footer. onCreateViewHolder then inflates
 * either the address cell or progress_item. Each address row shows its text, its title and an icon
 * chosen from address_type, and its delete and edit icons call back into MyAddressFragment with
 * the address id and row position. setData and setTypeFooter only replace fields and do not notify
 * the adapter.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.MyAddressFragment;
import sg.raldavan.users.model.MyAddressModel;

public class MyAddressAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they are used
     * nowhere else.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    MyAddressFragment fragment;
    private boolean typeFooter;
    private ArrayList<MyAddressModel> arrayList;
    private final LayoutInflater inflater;

    public MyAddressAdapter(Context context, MyAddressFragment fragment, ArrayList<MyAddressModel> arrayList, boolean footer) {
        this.context = context;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.typeFooter = footer;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<MyAddressModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.cell_my_address_new_design, viewGroup, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.progress_item, viewGroup, false);
            return new Footer(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding; the progress_item layout shows as inflated.
        if (holder instanceof ViewHolder) {
            MyAddressModel model = arrayList.get(position);
            ViewHolder h = (ViewHolder) holder;
            h.txt_address.setText(model.address_text);
            h.txt_address_title.setText(model.title);

            String address_type = model.address_type;
            // "0" maps to the home icon, "1" to work, and "2" or any other code to the other icon.
            switch (address_type) {
                case "0":
                    h.img_location_pin.setImageResource(R.drawable.ic_address_home);
                    break;
                case "1":
                    h.img_location_pin.setImageResource(R.drawable.ic_address_work);
                    break;
                case "2":
                    h.img_location_pin.setImageResource(R.drawable.ic_address_other);
                    break;
                default:
                    h.img_location_pin.setImageResource(R.drawable.ic_address_other);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (typeFooter) {
            return arrayList.size() + 1;
        } else {
            return arrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 addresses and the footer on, getItemCount is 4 and position 3 equals the size, so
        // it is the footer while positions 0 to 2 are items; with the footer off every position is
        // an item.
        return (position == arrayList.size() && typeFooter) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_address, txt_address_title;
        ImageView img_edit, img_delete, img_location_pin;

        private ViewHolder(View itemView) {
            super(itemView);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_address_title = itemView.findViewById(R.id.txt_address_title);
            img_edit = itemView.findViewById(R.id.img_edit);
            img_delete = itemView.findViewById(R.id.img_delete);
            img_location_pin = itemView.findViewById(R.id.img_location_pin);

            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAbsoluteAdapterPosition returns NO_POSITION (-1) while the row has no
                    // current adapter position, for example during a pending removal; returning
                    // early keeps -1 from indexing the list.
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    fragment.onDeleteAddress(arrayList.get(position).id, position);
                }
            });

            img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the same id and position pair as the delete handler, read from the
                    // row's adapter position at tap time.
                    fragment.onEditAddress(arrayList.get(getAbsoluteAdapterPosition()).id, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Plain holder for the progress row; it carries no views or data.
     */
    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }

    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }
}
