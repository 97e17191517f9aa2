/*
 * Connects the toolbar_home_page layout. inflate builds the tree from the layout resource, and
 * bind finds eleven child views before the private constructor stores them with the
 * ConstraintLayout root. Among these, cartLayout and constraintLayoutDeliveryAddress are
 * ConstraintLayouts nested under the root; they are checked like any other child. The first
 * missing id stops bind with an exception naming it, so a returned binding never holds a null
 * field. Fields are final and set once, tying each binding to a single inflated tree.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.BoldTextView;

public final class ToolbarHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing; its position comes from the views it references, and
   * other views can be constrained against it.
   */
  @NonNull
  public final Barrier barrier8;

  /**
   * Found by id like the leaf views, so a layout that removes this nested container, or gives it a
   * different class, makes bind fail.
   */
  @NonNull
  public final ConstraintLayout cartLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryAddress;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageViewCart;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgMenuIcon;

  @NonNull
  public final TextView labelDeliveryAddress;

  @NonNull
  public final TextView txtBuildName;

  @NonNull
  public final TextView txtCartCount;

  /**
   * The BoldTextView type means the layout must declare this view with that class, or the lookup's
   * implicit cast fails.
   */
  @NonNull
  public final BoldTextView txtSimpleHeader;

  /**
   * Private, so every argument has passed a null check in bind; the constructor performs no checks
   * of its own.
   */
  private ToolbarHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier8,
      @NonNull ConstraintLayout cartLayout,
      @NonNull ConstraintLayout constraintLayoutDeliveryAddress, @NonNull EditText etSearch,
      @NonNull ImageView imageViewCart, @NonNull ImageView imgFilter,
      @NonNull ImageView imgMenuIcon, @NonNull TextView labelDeliveryAddress,
      @NonNull TextView txtBuildName, @NonNull TextView txtCartCount,
      @NonNull BoldTextView txtSimpleHeader) {
    this.rootView = rootView;
    this.barrier8 = barrier8;
    this.cartLayout = cartLayout;
    this.constraintLayoutDeliveryAddress = constraintLayoutDeliveryAddress;
    this.etSearch = etSearch;
    this.imageViewCart = imageViewCart;
    this.imgFilter = imgFilter;
    this.imgMenuIcon = imgMenuIcon;
    this.labelDeliveryAddress = labelDeliveryAddress;
    this.txtBuildName = txtBuildName;
    this.txtCartCount = txtCartCount;
    this.txtSimpleHeader = txtSimpleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters derived from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent argument only lets the inflater create matching
    // layout parameters.
    View root = inflater.inflate(R.layout.toolbar_home_page, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups do not depend on the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarHomePageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, barrier8 first and txtSimpleHeader last. A layout missing
    // several views therefore reports only the earliest one in that order.
    missingId: {
      id = R.id.barrier8;
      Barrier barrier8 = ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      ConstraintLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryAddress;
      // Example: if barrier8 and cart_layout exist but constraintLayoutDeliveryAddress does not,
      // id holds R.id.constraintLayoutDeliveryAddress when the break fires, and the message names
      // it.
      ConstraintLayout constraintLayoutDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The declared EditText type is applied when the result is assigned, so a view of an
      // unrelated class under et_search fails with ClassCastException rather than the missing-view
      // message.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imageViewCart;
      ImageView imageViewCart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCart == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_menu_icon;
      ImageView imgMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIcon == null) {
        break missingId;
      }

      id = R.id.label_delivery_address;
      TextView labelDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.txt_build_name;
      TextView txtBuildName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuildName == null) {
        break missingId;
      }

      id = R.id.txt_cart_count;
      TextView txtCartCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCartCount == null) {
        break missingId;
      }

      id = R.id.txt_simple_header;
      BoldTextView txtSimpleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSimpleHeader == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all eleven lookups succeed, so a root
      // of another class passes every lookup and then fails here.
      return new ToolbarHomePageBinding((ConstraintLayout) rootView, barrier8, cartLayout,
          constraintLayoutDeliveryAddress, etSearch, imageViewCart, imgFilter, imgMenuIcon,
          labelDeliveryAddress, txtBuildName, txtCartCount, txtSimpleHeader);
    }
    // getResourceName gives the package:type/entry form of the stored id for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local both use the name missingId, which compiles because labels are in a
    // separate namespace from variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
