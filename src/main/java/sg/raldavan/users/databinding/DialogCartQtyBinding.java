/*
 * Gives typed access to the dialog_cart_qty layout: a minus container with its ImageView, a plus
 * container and a quantity TextView. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind resolves the four ids in order and throws naming
 * the first that is absent. Changing the quantity is left to the caller; this class only holds
 * references.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class DialogCartQtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the minus side has its ImageView bound here; the plus side is reachable only through its
   * LinearLayout.
   */
  @NonNull
  public final ImageView imageViewQtyMinusDialog;

  @NonNull
  public final LinearLayout qtyMinusDialog;

  @NonNull
  public final LinearLayout qtyPlusDialog;

  @NonNull
  public final TextView txtOrderQtyDialog;

  /**
   * Private; bind calls it only after every view has been found.
   */
  private DialogCartQtyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewQtyMinusDialog, @NonNull LinearLayout qtyMinusDialog,
      @NonNull LinearLayout qtyPlusDialog, @NonNull TextView txtOrderQtyDialog) {
    this.rootView = rootView;
    this.imageViewQtyMinusDialog = imageViewQtyMinusDialog;
    this.qtyMinusDialog = qtyMinusDialog;
    this.qtyPlusDialog = qtyPlusDialog;
    this.txtOrderQtyDialog = txtOrderQtyDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartQtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root; an attaching inflate would return the parent.
    View root = inflater.inflate(R.layout.dialog_cart_qty, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartQtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left on that lookup. If qty_plus_dialog and
    // txt_order_qty_dialog are both missing, only qty_plus_dialog is named.
    missingId: {
      id = R.id.imageViewQtyMinusDialog;
      ImageView imageViewQtyMinusDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQtyMinusDialog == null) {
        break missingId;
      }

      id = R.id.qty_minus_dialog;
      LinearLayout qtyMinusDialog = ViewBindings.findChildViewById(rootView, id);
      if (qtyMinusDialog == null) {
        break missingId;
      }

      id = R.id.qty_plus_dialog;
      LinearLayout qtyPlusDialog = ViewBindings.findChildViewById(rootView, id);
      if (qtyPlusDialog == null) {
        break missingId;
      }

      id = R.id.txt_order_qty_dialog;
      TextView txtOrderQtyDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderQtyDialog == null) {
        break missingId;
      }

      // Reached only with all four views present; rootView must be a LinearLayout for the cast to
      // succeed.
      return new DialogCartQtyBinding((LinearLayout) rootView, imageViewQtyMinusDialog,
          qtyMinusDialog, qtyPlusDialog, txtOrderQtyDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
