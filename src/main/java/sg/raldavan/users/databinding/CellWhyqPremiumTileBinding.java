/*
 * Binds a cell_whyq_premium_tile tree whose root is a CardView. It holds the root plus an
 * AspectRatioImageView and a TextView found by id. Both inflate overloads end in bind, which
 * throws with the missing id's resource name if either child is absent.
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

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellWhyqPremiumTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectRatioImageView imgTiles;

  @NonNull
  public final TextView txtDeliveryFee;

  private CellWhyqPremiumTileBinding(@NonNull CardView rootView,
      @NonNull AspectRatioImageView imgTiles, @NonNull TextView txtDeliveryFee) {
    this.rootView = rootView;
    this.imgTiles = imgTiles;
    this.txtDeliveryFee = txtDeliveryFee;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWhyqPremiumTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWhyqPremiumTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is attached by hand below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_whyq_premium_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWhyqPremiumTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // img_tiles is checked before txt_delivery_fee, so when both are missing the error names
      // img_tiles.
      id = R.id.img_tiles;
      AspectRatioImageView imgTiles = ViewBindings.findChildViewById(rootView, id);
      if (imgTiles == null) {
        break missingId;
      }

      id = R.id.txt_delivery_fee;
      TextView txtDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryFee == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed. A root of another type throws
      // ClassCastException here.
      return new CellWhyqPremiumTileBinding((CardView) rootView, imgTiles, txtDeliveryFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
