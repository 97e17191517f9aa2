/*
 * Wraps an inflated cell_whyq_premium_stall tree whose root is a CardView, exposing that root and
 * nine descendant views as final fields. inflate always goes through bind. bind casts the root
 * first, then looks up the descendants by id in a fixed order, and throws with the resource name
 * of the first id it cannot find. cardView and the value from getRoot are the same object, so
 * either one can be used to change the card itself.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellWhyqPremiumStallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself, not to a child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so any widget carrying the disable_view id satisfies the lookup.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final RoundedImageView imgHealthy;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final AspectRatioImageView stallImageview;

  @NonNull
  public final TextView txtHawkerCentre;

  @NonNull
  public final TextView txtNotAvail;

  @NonNull
  public final TextView txtStallAddress;

  @NonNull
  public final TextView txtStallName;

  private CellWhyqPremiumStallBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull View disableView,
      @NonNull RoundedImageView imgHealthy, @NonNull LinearLayout llFlag,
      @NonNull AspectRatioImageView stallImageview, @NonNull TextView txtHawkerCentre,
      @NonNull TextView txtNotAvail, @NonNull TextView txtStallAddress,
      @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.disableView = disableView;
    this.imgHealthy = imgHealthy;
    this.llFlag = llFlag;
    this.stallImageview = stallImageview;
    this.txtHawkerCentre = txtHawkerCentre;
    this.txtNotAvail = txtNotAvail;
    this.txtStallAddress = txtStallAddress;
    this.txtStallName = txtStallName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWhyqPremiumStallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWhyqPremiumStallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build layout params. Attaching is done manually below.
    View root = inflater.inflate(R.layout.cell_whyq_premium_stall, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWhyqPremiumStallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a CardView therefore throws
      // ClassCastException before any missing id can be reported.
      CardView cardView = (CardView) rootView;

      // id holds the id of the lookup in progress, so a break leaves it pointing at the view that
      // failed. content_layout is checked first, so it is the one named when several views are
      // absent.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.img_healthy;
      RoundedImageView imgHealthy = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthy == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.stall_imageview;
      AspectRatioImageView stallImageview = ViewBindings.findChildViewById(rootView, id);
      if (stallImageview == null) {
        break missingId;
      }

      // The R.id name must match the layout's id exactly, including its camelCase spelling;
      // otherwise the lookup returns null and bind throws.
      id = R.id.txtHawkerCentre;
      TextView txtHawkerCentre = ViewBindings.findChildViewById(rootView, id);
      if (txtHawkerCentre == null) {
        break missingId;
      }

      id = R.id.txt_not_avail;
      TextView txtNotAvail = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvail == null) {
        break missingId;
      }

      id = R.id.txtStallAddress;
      TextView txtStallAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStallAddress == null) {
        break missingId;
      }

      id = R.id.txtStallName;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded at the start of the
      // block.
      return new CellWhyqPremiumStallBinding((CardView) rootView, cardView, contentLayout,
          disableView, imgHealthy, llFlag, stallImageview, txtHawkerCentre, txtNotAvail,
          txtStallAddress, txtStallName);
    }
    // Example: if only ll_flag is missing, the first three lookups succeed and id is R.id.ll_flag,
    // so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
