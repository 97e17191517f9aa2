/*
 * Gives typed access to the two child views of the wallet screen layout, a RecyclerView and a
 * TextView, under a FrameLayout root. Both inflate overloads inflate R.layout.fragment_wallet and
 * pass the result to bind, which resolves recyclerView and then txt_no_record, and throws naming
 * whichever is missing first.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoRecord;

  private FragmentWalletBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since the add below calls it
    // directly.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a root of another
      // type throws ClassCastException here.
      return new FragmentWalletBinding((FrameLayout) rootView, recyclerView, txtNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a binding that is returned never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
