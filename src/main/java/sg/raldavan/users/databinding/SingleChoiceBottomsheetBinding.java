/*
 * Binds the views of the R.layout.single_choice_bottomsheet layout, rooted in a ConstraintLayout,
 * to final fields. Both inflate overloads inflate the layout and hand the root to bind. bind
 * checks seven ids in order and stops at the first absent one. The result is an object whose view
 * fields are non-null, or a NullPointerException naming the missing id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

public final class SingleChoiceBottomsheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type comes from the cast in bind, so the layout's root
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier15;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private SingleChoiceBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier15, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonOk, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle, @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.barrier15 = barrier15;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.recyclerView = recyclerView;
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
  public static SingleChoiceBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() and the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects. The parent,
    // if any, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.single_choice_bottomsheet, parent, false);
    // With attachToParent true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor, and falls
    // through to the error code.
    missingId: {
      // id is set before each lookup so a break leaves it on the failing id. For example, if
      // barrier15, buttonCancel and buttonOk are found but recyclerView is not, id ends as
      // R.id.recyclerView.
      id = R.id.barrier15;
      Barrier barrier15 = ViewBindings.findChildViewById(rootView, id);
      if (barrier15 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all seven lookups returned views.
      return new SingleChoiceBottomsheetBinding((ConstraintLayout) rootView, barrier15, buttonCancel,
          buttonOk, recyclerView, textViewTitle, viewTop, viewTop2);
    }
    // Resolves the failing id to its resource name, one ending in id/recyclerView in the example
    // above. Ids after it are never checked, so only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
