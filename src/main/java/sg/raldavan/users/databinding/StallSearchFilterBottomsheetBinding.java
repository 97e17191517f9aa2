/*
 * Connects the stall_search_filter_bottomsheet layout to typed fields. inflate builds the tree,
 * and bind finds seven child views by id before the private constructor stores them with the
 * ConstraintLayout root. Any missing id makes bind throw, so every field of a returned binding is
 * set. Several ids (key_word_layout, progress_bar_layout, recyclerView, txt_no_record, viewTop,
 * viewTop2) are the same R.id constants used by the search sheet binding. They do not clash,
 * because each lookup is limited to the root passed in.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class StallSearchFilterBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout keyWordLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtNoRecord;

  /**
   * Typed as plain View, so any view class under this id satisfies bind; viewTop2 is the same.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private StallSearchFilterBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout keyWordLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTitle,
      @NonNull TextView txtNoRecord, @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.keyWordLayout = keyWordLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.txtNoRecord = txtNoRecord;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StallSearchFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StallSearchFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameters; attachToRoot stays false, and attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.stall_search_filter_bottomsheet, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StallSearchFilterBottomsheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Example: if only textViewTitle is absent, the first three lookups pass, id becomes
    // R.id.textViewTitle, the break fires, and that id's resource name ends the exception message.
    missingId: {
      id = R.id.key_word_layout;
      FrameLayout keyWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyWordLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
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

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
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

      // The cast to ConstraintLayout runs only after all seven lookups succeed, so a root of
      // another class fails here with ClassCastException, not with the missing-view message.
      return new StallSearchFilterBottomsheetBinding((ConstraintLayout) rootView, keyWordLayout,
          progressBarLayout, recyclerView, textViewTitle, txtNoRecord, viewTop, viewTop2);
    }
    // getResourceName resolves the id to its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
