/*
 * Binds the cell_checkout_card_new_design layout: a LinearLayout root holding the et_cvv EditText,
 * a linearLayoutChild LinearLayout and the rb_card RadioButton. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the three children in that order and either
 * returns the binding or throws naming the first missing id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellCheckoutCardNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final LinearLayout linearLayoutChild;

  @NonNull
  public final RadioButton rbCard;

  private CellCheckoutCardNewDesignBinding(@NonNull LinearLayout rootView,
                                           @NonNull EditText etCvv,
                                           @NonNull LinearLayout linearLayoutChild,
                                           @NonNull RadioButton rbCard) {
    this.rootView = rootView;
    this.etCvv = etCvv;
    this.linearLayoutChild = linearLayoutChild;
    this.rbCard = rbCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCheckoutCardNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCheckoutCardNewDesignBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // Passing false makes inflate return the layout's root, not parent, which bind then uses.
    // Attaching happens afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_checkout_card_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCheckoutCardNewDesignBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error when it is missing.
    int id;
    // A failed lookup breaks past the return to the throw after this block. For example, a layout
    // with et_cvv but no linearLayoutChild never looks up rb_card.
    missingId: {
      id = R.id.et_cvv;
      EditText etCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCvv == null) {
        break missingId;
      }

      id = R.id.linearLayoutChild;
      LinearLayout linearLayoutChild = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChild == null) {
        break missingId;
      }

      // Here rb_card is a RadioButton child found by id. In CellCardPayoutNewDesignBinding, by
      // contrast, rbCard is the root view itself.
      id = R.id.rb_card;
      RadioButton rbCard = ViewBindings.findChildViewById(rootView, id);
      if (rbCard == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new CellCheckoutCardNewDesignBinding((LinearLayout) rootView, etCvv,
          linearLayoutChild, rbCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
