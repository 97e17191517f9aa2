/*
 * Wraps the views of the bottomsheet_search_location layout in one object, so callers reach them
 * through typed fields instead of repeated id lookups. Either inflate overload turns that layout
 * resource into a view tree and hands its root to bind. bind resolves twenty child ids in a fixed
 * order and passes them, with the root, to the private constructor. A binding exists only when
 * every one of those lookups succeeded, so its fields are never null; otherwise bind throws before
 * any object is built.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * Implements ViewBinding by returning from getRoot the root that bind received; every field is
 * final, so no reference changes after construction.
 */
public final class BottomsheetSearchLocationBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the incoming root to this type, so the
   * layout's root must be a ConstraintLayout or bind fails with a ClassCastException after all
   * child lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final references let callers use the views directly; holding the binding keeps all of
   * these views reachable for as long as the binding itself is held.
   */
  @NonNull
  public final CardView cardViewMap;

  @NonNull
  public final ConstraintLayout constraintLayoutAddAddress;

  @NonNull
  public final ConstraintLayout constraintLayoutContent;

  @NonNull
  public final ConstraintLayout constraintLayoutCurrentLocation;

  @NonNull
  public final ConstraintLayout constraintLayoutMap;

  @NonNull
  public final ConstraintLayout constraintLayoutUseCurrentLocation;

  @NonNull
  public final ImageView imageViewCurrentLocation;

  @NonNull
  public final ImageView imageViewCurrentLocationAddAddress;

  @NonNull
  public final ImageView imageViewUseCurrentLocation;

  @NonNull
  public final ProgressBar progressBarSearchLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSavedAddress;

  @NonNull
  public final TextView textViewCurrentLocationLabel;

  @NonNull
  public final TextView textViewCurrentLocationPrimary;

  @NonNull
  public final TextView textViewCurrentLocationSecondary;

  @NonNull
  public final TextView textViewSelectLocationLabel;

  @NonNull
  public final TextView textViewUseCurrentLocationLabel;

  /**
   * viewTop, viewTop2 and viewTop3 are plain View references, so a caller that needs a subtype
   * must cast them itself.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  @NonNull
  public final View viewTop3;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null; the constructor itself does no checking and just stores each reference.
   */
  private BottomsheetSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewMap, @NonNull ConstraintLayout constraintLayoutAddAddress,
      @NonNull ConstraintLayout constraintLayoutContent,
      @NonNull ConstraintLayout constraintLayoutCurrentLocation,
      @NonNull ConstraintLayout constraintLayoutMap,
      @NonNull ConstraintLayout constraintLayoutUseCurrentLocation,
      @NonNull ImageView imageViewCurrentLocation,
      @NonNull ImageView imageViewCurrentLocationAddAddress,
      @NonNull ImageView imageViewUseCurrentLocation, @NonNull ProgressBar progressBarSearchLocation,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSavedAddress,
      @NonNull TextView textViewCurrentLocationLabel,
      @NonNull TextView textViewCurrentLocationPrimary,
      @NonNull TextView textViewCurrentLocationSecondary,
      @NonNull TextView textViewSelectLocationLabel,
      @NonNull TextView textViewUseCurrentLocationLabel, @NonNull View viewTop,
      @NonNull View viewTop2, @NonNull View viewTop3) {
    this.rootView = rootView;
    this.cardViewMap = cardViewMap;
    this.constraintLayoutAddAddress = constraintLayoutAddAddress;
    this.constraintLayoutContent = constraintLayoutContent;
    this.constraintLayoutCurrentLocation = constraintLayoutCurrentLocation;
    this.constraintLayoutMap = constraintLayoutMap;
    this.constraintLayoutUseCurrentLocation = constraintLayoutUseCurrentLocation;
    this.imageViewCurrentLocation = imageViewCurrentLocation;
    this.imageViewCurrentLocationAddAddress = imageViewCurrentLocationAddAddress;
    this.imageViewUseCurrentLocation = imageViewUseCurrentLocation;
    this.progressBarSearchLocation = progressBarSearchLocation;
    this.recyclerView = recyclerView;
    this.recyclerViewSavedAddress = recyclerViewSavedAddress;
    this.textViewCurrentLocationLabel = textViewCurrentLocationLabel;
    this.textViewCurrentLocationPrimary = textViewCurrentLocationPrimary;
    this.textViewCurrentLocationSecondary = textViewCurrentLocationSecondary;
    this.textViewSelectLocationLabel = textViewSelectLocationLabel;
    this.textViewUseCurrentLocationLabel = textViewUseCurrentLocationLabel;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
    this.viewTop3 = viewTop3;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; with no parent, LayoutInflater generates no
   * layout params from the root's XML attributes, and the caller is responsible for adding
   * getRoot() to a container.
   */
  @NonNull
  public static BottomsheetSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build the root's layout params; attachToParent true requires a non-null
   * parent, because parent.addView would otherwise throw a NullPointerException.
   */
  @NonNull
  public static BottomsheetSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose: with true, LayoutInflater would return the
    // parent rather than the inflated root, and bind would then search the wrong view and cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.bottomsheet_search_location, parent, false);
    // Attaching by hand after inflation means the view passed to bind is the layout's own root,
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so the same missing-id check applies whether the
    // caller inflated the layout here or passed an existing view to bind.
    return bind(root);
  }

  /**
   * Use this when the view tree already exists; rootView must be that layout's root itself, not a
   * container holding it, or the final cast fails.
   */
  @NonNull
  public static BottomsheetSearchLocationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup below breaks out of this block on a null result, which skips the constructor and
    // falls through to the exception; a successful run returns from inside the block.
    missingId: {
      // The id is stored before each lookup, not after, so the failing id is what remains.
      // Example: if cardViewMap is found but R.id.constraintLayoutAddAddress is not, id holds that
      // second id at the break and the message names constraintLayoutAddAddress.
      id = R.id.cardViewMap;
      // ViewBindings.findChildViewById looks the id up under rootView and returns null when no
      // such view exists; the result is assigned to the declared type, so a view of another class
      // under this id fails with a ClassCastException rather than a break.
      CardView cardViewMap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMap == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddAddress;
      ConstraintLayout constraintLayoutAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddAddress == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContent;
      ConstraintLayout constraintLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContent == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCurrentLocation;
      ConstraintLayout constraintLayoutCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCurrentLocation == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMap;
      ConstraintLayout constraintLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMap == null) {
        break missingId;
      }

      id = R.id.constraintLayoutUseCurrentLocation;
      ConstraintLayout constraintLayoutUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUseCurrentLocation == null) {
        break missingId;
      }

      id = R.id.imageViewCurrentLocation;
      ImageView imageViewCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCurrentLocation == null) {
        break missingId;
      }

      id = R.id.imageViewCurrentLocationAddAddress;
      ImageView imageViewCurrentLocationAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCurrentLocationAddAddress == null) {
        break missingId;
      }

      id = R.id.imageViewUseCurrentLocation;
      ImageView imageViewUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUseCurrentLocation == null) {
        break missingId;
      }

      id = R.id.progressBarSearchLocation;
      ProgressBar progressBarSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearchLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewSavedAddress;
      RecyclerView recyclerViewSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSavedAddress == null) {
        break missingId;
      }

      id = R.id.textViewCurrentLocationLabel;
      TextView textViewCurrentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentLocationLabel == null) {
        break missingId;
      }

      id = R.id.textViewCurrentLocationPrimary;
      TextView textViewCurrentLocationPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentLocationPrimary == null) {
        break missingId;
      }

      id = R.id.textViewCurrentLocationSecondary;
      TextView textViewCurrentLocationSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentLocationSecondary == null) {
        break missingId;
      }

      id = R.id.textViewSelectLocationLabel;
      TextView textViewSelectLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectLocationLabel == null) {
        break missingId;
      }

      id = R.id.textViewUseCurrentLocationLabel;
      TextView textViewUseCurrentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseCurrentLocationLabel == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTop2;
      View viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first missing id, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = R.id.viewTop3;
      View viewTop3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop3 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the root cast happens last, so a
      // missing child is reported before a wrong root type would be.
      return new BottomsheetSearchLocationBinding((ConstraintLayout) rootView, cardViewMap,
          constraintLayoutAddAddress, constraintLayoutContent, constraintLayoutCurrentLocation,
          constraintLayoutMap, constraintLayoutUseCurrentLocation, imageViewCurrentLocation,
          imageViewCurrentLocationAddAddress, imageViewUseCurrentLocation,
          progressBarSearchLocation, recyclerView, recyclerViewSavedAddress,
          textViewCurrentLocationLabel, textViewCurrentLocationPrimary,
          textViewCurrentLocationSecondary, textViewSelectLocationLabel,
          textViewUseCurrentLocationLabel, viewTop, viewTop2, viewTop3);
    }
    // The label missingId and this local share a name without conflict, because Java keeps labels
    // and variables in separate namespaces. getResourceName gives the full package:type/entry
    // form, and it throws a NotFoundException of its own if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest; concat joins the
    // fixed prefix to the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
