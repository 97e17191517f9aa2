/*
 * Exposes the views of the add/edit address form as typed fields: an address autocomplete field,
 * four plain text inputs, a titled input layout, a list, a submit button and header views. Each
 * inflate overload inflates the layout resource, attaches it to a parent only when asked, and
 * passes the root to bind. bind looks up eleven children by id in declaration order. It either
 * returns a fully populated binding or throws naming the first absent id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;

public final class AddEditAddressFragmentNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Declared as AutoCompleteTextView, so the view under ed_address must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView edAddress;

  @NonNull
  public final EditText etBlockNo;

  @NonNull
  public final EditText etFloorNo;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUnitNo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout textInputTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Private, so callers get instances only from bind or inflate, where every argument has already
   * been found non-null.
   */
  private AddEditAddressFragmentNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull AutoCompleteTextView edAddress,
      @NonNull EditText etBlockNo, @NonNull EditText etFloorNo, @NonNull EditText etTitle,
      @NonNull EditText etUnitNo, @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout textInputTitle, @NonNull TextView textViewTitle,
      @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edAddress = edAddress;
    this.etBlockNo = etBlockNo;
    this.etFloorNo = etFloorNo;
    this.etTitle = etTitle;
    this.etUnitNo = etUnitNo;
    this.recyclerView = recyclerView;
    this.textInputTitle = textInputTitle;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditAddressFragmentNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditAddressFragmentNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; the parent, when
    // non-null, still supplies layout params for it.
    View root = inflater.inflate(R.layout.add_edit_address_fragment_new_design, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws from this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditAddressFragmentNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The same R.id.btn_submit constant is used by AddEditAddressBottomSheetBinding; the lookup
      // searches only below rootView, so the two layouts' buttons never resolve to each other.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_address;
      AutoCompleteTextView edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.et_block_no;
      EditText etBlockNo = ViewBindings.findChildViewById(rootView, id);
      if (etBlockNo == null) {
        break missingId;
      }

      id = R.id.et_floor_no;
      EditText etFloorNo = ViewBindings.findChildViewById(rootView, id);
      if (etFloorNo == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_unit_no;
      EditText etUnitNo = ViewBindings.findChildViewById(rootView, id);
      if (etUnitNo == null) {
        break missingId;
      }

      // If the layout nested another view with id recyclerView inside a child, the first match in
      // child order would be returned.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textInputTitle;
      TextInputLayout textInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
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

      // Reached only after all eleven lookups return views; the cast assumes the layout root is a
      // ConstraintLayout.
      return new AddEditAddressFragmentNewDesignBinding((ConstraintLayout) rootView, btnSubmit,
          edAddress, etBlockNo, etFloorNo, etTitle, etUnitNo, recyclerView, textInputTitle,
          textViewTitle, viewTop, viewTop2);
    }
    // id is left at the failing lookup, so a missing et_floor_no produces a message ending in
    // id/et_floor_no and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
