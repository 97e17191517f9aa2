/*
 * Binds a list of rewards to cards in the rewards grid, each with an image, discount text, name
 * with point cost, a shortened expiry date and a purchase button. The adapter keeps the user's
 * point total given at construction and, for each card, compares it with that reward's point cost
 * to choose the button text, its background and whether a gray overlay shows. The button on every
 * card opens RewardDetailActivity with that reward's id, whatever the card's state.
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

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import sg.raldavan.users.R;

public class RewardsHomeRecyclerAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder >
{
    private Context context;
    private ArrayList < RewardsHomeApiResponseModel.RewardsHomeDataBean > rewardsHomeDataBeanArrayList;
    /**
     * Fixed at construction; the activity builds a new adapter for each response, which is how a
     * new point total reaches the cards.
     */
    private int myCurrentPoints;

    RewardsHomeRecyclerAdapter ( Context context , int myCurrentPoints , ArrayList < RewardsHomeApiResponseModel.RewardsHomeDataBean > rewardsHomeDataBeanArrayList )
    {
        this.context = context;
        this.myCurrentPoints = myCurrentPoints;
        this.rewardsHomeDataBeanArrayList = rewardsHomeDataBeanArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent , int viewType )
    {
        View view = LayoutInflater.from ( parent.getContext ( ) )
                .inflate ( R.layout.list_item_reward_home , parent , false );

        // There is a single view type, so every item uses this holder.
        return new ViewHolder ( view );
    }

    @Override
    public void onBindViewHolder ( RecyclerView.ViewHolder holder , int position )
    {
        RewardsHomeApiResponseModel.RewardsHomeDataBean rewardsHomeDataBean = rewardsHomeDataBeanArrayList.get ( position );
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder class.
        ViewHolder viewHolder = ( ViewHolder ) holder;
        viewHolder.bindData ( rewardsHomeDataBean , position );
    }

    @Override
    public int getItemCount ( )
    {
        return rewardsHomeDataBeanArrayList.size ( );
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView img_cover;
        public TextView textViewOffAmount, textViewDescription, textViewValidity;
        public Button buttonPurchase;
        /**
         * Overlay that marks a reward whose cost is more than the user's points.
         */
        public View viewGrayOut;

        public ViewHolder ( View itemView )
        {
            super ( itemView );
            img_cover = itemView.findViewById ( R.id.img_cover );
            textViewOffAmount = itemView.findViewById ( R.id.textViewOffAmount );
            textViewDescription = itemView.findViewById ( R.id.textViewDescription );
            textViewValidity = itemView.findViewById ( R.id.textViewValidity );
            buttonPurchase = itemView.findViewById ( R.id.buttonPurchase );
            viewGrayOut = itemView.findViewById ( R.id.viewGrayOut );
        }

        public void bindData ( final RewardsHomeApiResponseModel.RewardsHomeDataBean rewardsHomeDataBean , int position )
        {
            String currencySymbol = context.getResources ( ).getString ( R.string.currency_symbol );
            // Turns a "dd MMM yyyy" string into "dd MMM" by dropping the year, using the default
            // locale for month names; if parsing fails, the raw string is shown unchanged.
            SimpleDateFormat sdf_input = new SimpleDateFormat ( "dd MMM yyyy" );
            SimpleDateFormat sdf_output = new SimpleDateFormat ( "dd MMM" );
            String expire_date = rewardsHomeDataBean.expire_date;
            try
            {
                Date d = sdf_input.parse ( expire_date );
                expire_date = sdf_output.format ( d );
            }
            catch ( Exception e )
            {
                e.printStackTrace ( );
            }

            textViewValidity.setText ( context.getResources ( ).getString ( R.string.until ) + " " + expire_date );
            textViewOffAmount.setText ( rewardsHomeDataBean.discount );
            int reward_points = 0;
            try
            {
                // An empty, null or non-numeric points value leaves reward_points at 0, and the
                // exceptions from the null and non-numeric cases are caught below.
                if ( !rewardsHomeDataBean.points.isEmpty ( ) )
                {
                    reward_points = Integer.parseInt ( rewardsHomeDataBean.points );
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace ( );
            }

            String rewardpoint = "Point";
            // 0 or 1 keeps "Point", so "1" shows "1 Point" and "250" shows "250 Points".
            if ( reward_points > 1 )
            {
                rewardpoint = "Points";
            }
            // Concatenating the Spanned turns it into a String, so only the plain text of the HTML
            // name is kept, followed by a new line and the raw points string.
            textViewDescription.setText ( toHtml ( rewardsHomeDataBean.name ) + "\n" + rewardsHomeDataBean.points + " " + rewardpoint );

            // The default stall image shows while the cover loads and also when loading fails.
            Glide.with ( context )
                    .load ( rewardsHomeDataBean.reward_img )
                    .placeholder ( R.drawable.default_stall )
                    .error ( R.drawable.default_stall )
                    .into ( img_cover );

            //1) if Status = Purchase and 2)User has enough points
            int requiredPoints = 0;
            try
            {
                // Parsed again on its own; a value that fails to parse leaves the cost at 0, so
                // that reward counts as affordable.
                requiredPoints = Integer.parseInt ( rewardsHomeDataBean.points );
            }
            catch ( Exception e )
            {
                e.printStackTrace ( );
            }

            // This check comes before is_purchased. For example, a cost of 300 against 250 held
            // shows the orange Purchase button with the overlay, even if is_purchased is 1.
            if ( requiredPoints > myCurrentPoints ) //1) Status = Purchase and requiredPoints MORE than myCurrentPoints
            {
                buttonPurchase.setText ( context.getResources ( ).getString ( R.string.purchase ) );
                changeButtonColor ( true , buttonPurchase );
                viewGrayOut.setVisibility ( View.VISIBLE );
            }
            else //2) Status = Purchased or Purchase and requiredPoints LESS or EQUAL to myCurrentPoints
            {
                // A purchased reward the user could afford gets the gray Purchased button and no
                // overlay.
                if ( rewardsHomeDataBean.is_purchased == 1 )
                {
                    buttonPurchase.setText ( context.getResources ( ).getString ( R.string.purchased ) );
                    changeButtonColor ( false , buttonPurchase );
                    viewGrayOut.setVisibility ( View.GONE );
                }
                else
                    //3) Status Purchase
                {
                    buttonPurchase.setText ( context.getResources ( ).getString ( R.string.purchase ) );
                    changeButtonColor ( true , buttonPurchase );
                    viewGrayOut.setVisibility ( View.GONE );
                }
            }

            // The listener is set on every bind and replaces the old one on a recycled holder, so
            // it always carries the id of the item now shown.
            buttonPurchase.setOnClickListener ( new View.OnClickListener ( )
            {
                @Override
                public void onClick ( View v )
                {
                    context.startActivity ( new Intent ( context , RewardDetailActivity.class )
                            .putExtra ( "reward_id" , rewardsHomeDataBean.id ) );
                }
            } );
        }
    }

    private Spanned toHtml ( String seriesTitle )
    {
        // From Android N on, HtmlCompat in legacy mode is used; older versions use the
        // single-argument Html.fromHtml.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
        {
            return HtmlCompat.fromHtml ( seriesTitle , HtmlCompat.FROM_HTML_MODE_LEGACY );
        }
        else
        {
            return Html.fromHtml ( seriesTitle );
        }
    }

    private void changeButtonColor ( final Boolean isOrange , Button button )
    {
        // True gives the orange background used for Purchase, false gives the light gray one used
        // for Purchased.
        if ( isOrange )
        {
            button.setBackground ( context.getResources ( ).getDrawable ( R.drawable.background_circled_rectangle_orange ) );
        }
        else
        {
            button.setBackground ( context.getResources ( ).getDrawable ( R.drawable.background_circled_rectangle_light_gray ) );
        }
    }
}
