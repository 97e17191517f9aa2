/*
 * Binds the cell_store layout, whose root is a CardView, to typed fields for its image and two
 * text views. inflate builds the tree and calls bind. bind checks the three children by id in
 * order and throws naming the first one absent; otherwise it hands them to the private
 * constructor.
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

public final class CellStoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both. It needs no lookup
   * and so is never reported missing.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AspectRatioImageView stallImageview;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtStallName;

  private CellStoreBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AspectRatioImageView stallImageview, @NonNull TextView txtAddress,
      @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.stallImageview = stallImageview;
    this.txtAddress = txtAddress;
    this.txtStallName = txtStallName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the card itself. It is added to parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a CardView fails here with
      // ClassCastException instead of the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.stall_imageview;
      AspectRatioImageView stallImageview = ViewBindings.findChildViewById(rootView, id);
      if (stallImageview == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtStallName;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      return new CellStoreBinding((CardView) rootView, cardView, stallImageview, txtAddress,
          txtStallName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
