/*
 * Gives typed access to the address bottom sheet's views: a location search field, submit and
 * close controls, a my-location button, a map container and several plain views. inflate turns the
 * layout into a view tree, attaches it to a parent only on request, and hands the root to bind.
 * bind resolves twelve children by id in a fixed order. It builds the binding only when all twelve
 * are present. Otherwise it throws an exception naming the first missing id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sg.raldavan.users.R;

public final class AddEditAddressBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewLocation;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout constraintLayoutMaps;

  @NonNull
  public final FloatingActionButton floatingActionButtonMyLocation;

  @NonNull
  public final ImageView imageViewClearSearch;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final TextView textViewTitle;

  /**
   * viewBottom, viewMapCenter, viewTop and viewTop2 are declared as plain View, so any view class
   * placed under those ids satisfies the assignment in bind.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewMapCenter;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Private, so construction goes through bind, which null-checks every argument before calling
   * it.
   */
  private AddEditAddressBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewLocation, @NonNull MaterialButton btnSubmit,
      @NonNull ConstraintLayout constraintLayoutMaps,
      @NonNull FloatingActionButton floatingActionButtonMyLocation,
      @NonNull ImageView imageViewClearSearch, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewSearch, @NonNull TextView textViewTitle,
      @NonNull View viewBottom, @NonNull View viewMapCenter, @NonNull View viewTop,
      @NonNull View viewTop2) {
    this.rootView = rootView;
    this.autoCompleteTextViewLocation = autoCompleteTextViewLocation;
    this.btnSubmit = btnSubmit;
    this.constraintLayoutMaps = constraintLayoutMaps;
    this.floatingActionButtonMyLocation = floatingActionButtonMyLocation;
    this.imageViewClearSearch = imageViewClearSearch;
    this.imageViewClose = imageViewClose;
    this.imageViewSearch = imageViewSearch;
    this.textViewTitle = textViewTitle;
    this.viewBottom = viewBottom;
    this.viewMapCenter = viewMapCenter;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent to resolve against,
    // which matters when the result is set as a dialog or sheet's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; any attaching
    // happens below with addView.
    View root = inflater.inflate(R.layout.add_edit_address_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditAddressBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.autoCompleteTextViewLocation;
      // The search is scoped to rootView's descendants, so ids shared with other layouts, such as
      // btn_submit or viewTop, do not clash as long as each appears once in this tree.
      AutoCompleteTextView autoCompleteTextViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewLocation == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMaps;
      ConstraintLayout constraintLayoutMaps = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMaps == null) {
        break missingId;
      }

      id = R.id.floatingActionButton_myLocation;
      // The generic lookup casts to the declared type on assignment; a view with this id that is
      // not a FloatingActionButton throws ClassCastException here.
      FloatingActionButton floatingActionButtonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonMyLocation == null) {
        break missingId;
      }

      id = R.id.imageViewClearSearch;
      ImageView imageViewClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearSearch == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_map_center;
      View viewMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewMapCenter == null) {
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

      // Only reached when all twelve lookups succeeded; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new AddEditAddressBottomSheetBinding((ConstraintLayout) rootView,
          autoCompleteTextViewLocation, btnSubmit, constraintLayoutMaps,
          floatingActionButtonMyLocation, imageViewClearSearch, imageViewClose, imageViewSearch,
          textViewTitle, viewBottom, viewMapCenter, viewTop, viewTop2);
    }
    // Executed only via break, so id is the one that failed; for a missing map center view the
    // message would end in id/view_map_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
