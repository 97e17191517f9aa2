/*
 * Binds cell_card_payout_new_design, a layout whose root view is itself a RadioButton, so bind has
 * no children to look up.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.raldavan.users.R;

public final class CellCardPayoutNewDesignBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbCard;

  private CellCardPayoutNewDesignBinding(@NonNull RadioButton rootView,
                                         @NonNull RadioButton rbCard) {
    this.rootView = rootView;
    this.rbCard = rbCard;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCardPayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCardPayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // With false, inflate returns the RadioButton itself rather than parent. The later addView
    // attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.cell_card_payout_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCardPayoutNewDesignBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rbCard and the root are the same RadioButton object. A root of any other view type fails
    // this cast with a ClassCastException.
    RadioButton rbCard = (RadioButton) rootView;

    return new CellCardPayoutNewDesignBinding((RadioButton) rootView, rbCard);
  }
}
