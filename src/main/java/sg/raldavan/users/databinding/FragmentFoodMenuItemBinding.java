/*
 * Binds the views of the fragment_food_menu_item layout, whose root is a FrameLayout, to typed
 * fields. Both inflate methods end in bind, which looks up four child ids in order and builds the
 * object only when all of them are found. Otherwise it throws, naming the first missing id. The
 * public container field and the private root refer to the same view.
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

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class FragmentFoodMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, so changes to container's children or visibility affect the whole
   * layout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AspectRatioImageView expandedImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtNoRecord;

  private FragmentFoodMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull AspectRatioImageView expandedImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtDisclaimer,
      @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.container = container;
    this.expandedImage = expandedImage;
    this.recyclerView = recyclerView;
    this.txtDisclaimer = txtDisclaimer;
    this.txtNoRecord = txtNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_food_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // container needs no lookup and cannot be missing, so the error path is reached only from the
    // four child lookups.
    missingId: {
      // The root view itself is the container.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.expanded_image;
      AspectRatioImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_disclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      return new FragmentFoodMenuItemBinding((FrameLayout) rootView, container, expandedImage,
          recyclerView, txtDisclaimer, txtNoRecord);
    }
    // id holds the last attempted lookup. If txt_disclaimer is absent, for example, the message
    // names txt_disclaimer, and txt_no_record is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
