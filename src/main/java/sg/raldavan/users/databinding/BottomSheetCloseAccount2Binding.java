/*
 * Binds the second close-account bottom sheet to typed fields: a note field with its
 * TextInputLayout wrapper, a submit button and a top view. Inflating goes through bind, which
 * finds the four children by id and builds the holder only when every one is present. Otherwise it
 * throws, naming the first missing id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;

public final class BottomSheetCloseAccount2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final TextInputLayout textInputLayoutNote;

  @NonNull
  public final View viewTop;

  /**
   * Stores the root and the four views that bind found. bind is the only caller, since the
   * constructor is private.
   */
  private BottomSheetCloseAccount2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull EditText editTextNote,
      @NonNull TextInputLayout textInputLayoutNote, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextNote = editTextNote;
    this.textInputLayoutNote = textInputLayoutNote;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCloseAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCloseAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives this layout's root rather than the parent.
    // Attaching, when asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.bottom_sheet_close_account_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCloseAccount2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Ids are tried from buttonSubmit to viewTop, and the first null stops the search, leaving its
    // id for the message.
    missingId: {
      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // The EditText and its TextInputLayout are looked up separately, both from rootView, so each
      // must carry its own id in the layout.
      id = R.id.editTextNote;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNote;
      TextInputLayout textInputLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNote == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout as the top element; any other root type throws
      // ClassCastException here.
      return new BottomSheetCloseAccount2Binding((ConstraintLayout) rootView, buttonSubmit,
          editTextNote, textInputLayoutNote, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name, for example one ending in
    // id/editTextNote when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
