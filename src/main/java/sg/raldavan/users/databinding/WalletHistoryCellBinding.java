/*
 * Binds a CardView-rooted wallet_history_cell layout to four required TextView fields. inflate
 * produces the view tree and passes its root to bind. bind looks up each id in order, throws on
 * the first one missing, and otherwise builds the binding through the private constructor.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * Fields are final, so each binding stays tied to the views found when it was built.
 */
public final class WalletHistoryCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtTime;

  private WalletHistoryCellBinding(@NonNull CardView rootView, @NonNull TextView txtAmount,
      @NonNull TextView txtDesc, @NonNull TextView txtOrderId, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtDesc = txtDesc;
    this.txtOrderId = txtOrderId;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletHistoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletHistoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the value handed to bind. parent, when given, only supplies layout
    // parameters unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.wallet_history_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletHistoryCellBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // A failed lookup breaks out here with id still set to that lookup's id, which the throw below
    // turns into a resource name.
    missingId: {
      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // The layout id is txt_orderId in mixed case while the field is txtOrderId; renaming the id
      // in the layout means editing this line.
      id = R.id.txt_orderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root must be a CardView; any other class makes this cast throw ClassCastException
      // after all four lookups succeed.
      return new WalletHistoryCellBinding((CardView) rootView, txtAmount, txtDesc, txtOrderId,
          txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
