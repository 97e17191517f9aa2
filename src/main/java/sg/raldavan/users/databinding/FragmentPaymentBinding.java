/*
 * Gives calling code typed, non-null handles on the eight child views of the fragment_payment
 * layout, so it needs no id lookups of its own. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id and returns an instance only when all of
 * them are found and the root is a LinearLayout; otherwise it throws, naming the first id it could
 * not find. getRoot then returns that same root for the host to display.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import sg.raldavan.users.R;

/**
 * The constructor is private and only bind calls it, so every instance has all eight fields set to
 * views that bind confirmed were present.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtWalletBalance;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline1,
      @NonNull AppBarLayout htabAppbar, @NonNull LinearLayout internetContentLayout,
      @NonNull FrameLayout noInternetLayout, @NonNull TabLayout tabs, @NonNull TextView txtHeader,
      @NonNull TextView txtWalletBalance, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.htabAppbar = htabAppbar;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
    this.tabs = tabs;
    this.txtHeader = txtHeader;
    this.txtWalletBalance = txtWalletBalance;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML only take effect once a container supplies params when the root is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that match it; attaching is always
    // deferred to the next step, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this labelled block, skipping the constructor, with id still
    // holding the id being searched. Lookups run in this fixed order, so only the first missing
    // view is reported: if guideline1 is found but htab_appbar is not, id is R.id.htab_appbar and
    // the last six lookups never run.
    missingId: {
      id = R.id.guideline1;
      // The generic result is cast to the declared type, so an id that points at a view of another
      // type throws ClassCastException instead of being reported as missing.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = ViewBindings.findChildViewById(rootView, id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_wallet_balance;
      TextView txtWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new FragmentPaymentBinding((LinearLayout) rootView, guideline1, htabAppbar,
          internetContentLayout, noInternetLayout, tabs, txtHeader, txtWalletBalance, viewpager);
    }
    // Turns the numeric id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
