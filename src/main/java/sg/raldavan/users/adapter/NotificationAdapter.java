/*
 * Shows notifications in a RecyclerView, each row giving a title, an optional description and an
 * optional image, with a progress row appended when the footer flag is on. Rows are built from
 * NotificationModel getters: text is unescaped and passed through Constant.fromHtml, the image is
 * loaded with Glide, and empty fields hide their views. Taps hand the whole model to
 * NotificationFragment.onNotificationClicked, and removeArrayList drops one entry and refreshes
 * the list. The inflater's context comes from BaseAdapter, which receives it in the constructor.
 */
package sg.raldavan.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

import sg.raldavan.users.R;
import sg.raldavan.users.fragment.NotificationFragment;
import sg.raldavan.users.model.NotificationModel;
import sg.raldavan.users.utils.Constant;

public class NotificationAdapter extends BaseAdapter {

    NotificationFragment fragment;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    /**
     * Starts false because the constructor never sets it, so no footer row is counted until
     * setTypeFooter(true).
     */
    private boolean typeFooter;
    private ArrayList<NotificationModel> arrayList;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> arrayList, NotificationFragment fragment) {
        super(context);
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    /**
     * Mutates the held list, which is the caller's instance, then rebinds every row with
     * notifyDataSetChanged; position must be within 0 to size minus one, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void removeArrayList(int position) {
        arrayList.remove(position);
        notifyDataSetChanged();
    }

    public void setData(ArrayList<NotificationModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // context is the inherited field set through super(context), not one declared in this
        // class.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.cell_notification_new, viewGroup, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.progress_item, viewGroup, false);
            return new Footer(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            NotificationModel model = arrayList.get(position);
            ViewHolder h = (ViewHolder) holder;
            // unescapeJava first turns Java escape text into characters, e.g. a backslash followed
            // by n becomes a newline, and the result is then handed to Constant.fromHtml.
            h.txt_title.setText(Constant.fromHtml(StringEscapeUtils.unescapeJava(model.getTitle())));
            h.txt_desc.setText(Constant.fromHtml(StringEscapeUtils.unescapeJava(model.getDetail_desc())));
            // The same drawable shows while loading and after a failed load.
            Glide.with(context).load(model.getDetail_image()).placeholder(R.drawable.menu_item_place_holder).error(R.drawable.menu_item_place_holder).into(h.img_notification);

            // Visibility is set in both branches so a recycled row does not keep the previous
            // notification's shown or hidden state; an empty image string hides the image view.
            if (model.getDetail_image().isEmpty()) {
                h.img_notification.setVisibility(View.GONE);
            } else {
                h.img_notification.setVisibility(View.VISIBLE);
            }
            if (model.getDetail_desc().isEmpty()) {
                h.txt_desc.setVisibility(View.GONE);
            } else {
                h.txt_desc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss timestamp; on any parse failure it prints the stack trace and
     * returns the current time instead of null.
     */
    private Date getDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return formatter.parse(dateStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Date();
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
        return (position == arrayList.size() && typeFooter) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setTypeFooter(boolean typeFooter) {
        this.typeFooter = typeFooter;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title, txt_desc;
        AspectRatioImageView img_notification;
        RelativeLayout parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_desc = itemView.findViewById(R.id.txt_desc);
            img_notification = itemView.findViewById(R.id.img_notification);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the row has no adapter position (NO_POSITION), which would
                    // otherwise index the list with -1.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                    fragment.onNotificationClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }

    public boolean getTypeFooter() {
        return typeFooter;
    }

    private class Footer extends RecyclerView.ViewHolder {
        private Footer(View itemView) {
            super(itemView);
        }
    }
}
