/*
 * Binds the my_address_fragment layout to typed fields. Both inflate overloads end in bind, which
 * looks up six required child views by ID under a LinearLayout root and passes them to the private
 * constructor. bind is the only caller of that constructor and rejects every null lookup, so each
 * public field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

/**
 * A view binding for "my_address_fragment" layout.
 */
public final class MyAddressFragmentBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns, and every view field below is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Android Control: MaterialButton instance
   */
  @NonNull
  public final MaterialButton btnAddNewAddress;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout internetContentLayout;

  /**
   * Android Control: FrameLayout instance
   */
  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Android Control: RecyclerView instance
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtNoRecord;

  private MyAddressFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddNewAddress, @NonNull LinearLayout internetContentLayout,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, so its layout_ attributes
   * have no effect until a container adds it.
   */
  @NonNull
  public static MyAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only so it can build LayoutParams, and always with attachToRoot
   * false. Inflating with true would return parent instead of the new root that bind must receive.
   */
  @NonNull
  public static MyAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_address_fragment, parent, false);
    // Attachment is done here by addView, so passing attachToParent as true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAddressFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried. The
    // constructor call is reached only when all six views were found.
    missingId: {
      id = R.id.btn_add_new_address;
      MaterialButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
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

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new MyAddressFragmentBinding((LinearLayout) rootView, btnAddNewAddress,
          internetContentLayout, noInternetLayout, progressBarLayout, recyclerView, txtNoRecord);
    }
    // Turns the failing ID into its resource name for the message. For example, if the layout has
    // the other five views but lacks txt_no_record, the first five lookups succeed, id is left at
    // R.id.txt_no_record, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
