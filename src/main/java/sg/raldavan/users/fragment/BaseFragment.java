/*
 * Base class for screens shown inside a host activity whose layout holds a shared toolbar (menu or
 * back icon, search box, filter icon, cart, active-orders banner), a navigation drawer and a
 * fragment container with id container. onCreate looks up those host views once and keeps them in
 * fields, and the toolbar helpers then switch them between menu mode and back mode; every helper
 * wraps its work in try/catch, so a host without one of the views only prints a stack trace.
 * displayFragment maps a tag string to a new fragment and swaps it into the container on the back
 * stack under that tag. While resumed, the fragment is the application's connectivity listener.
 */
package sg.raldavan.users.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.corporate.CorporateCatering;
import sg.raldavan.users.corporate.CorporateOrder;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.orders.OrdersFragmentNew;
import sg.raldavan.users.rakutan.RakutanFragment;
import sg.raldavan.users.search.SearchFilterFragment;
import sg.raldavan.users.search.SearchFragmentNewDesign;
import sg.raldavan.users.store.StoreAllFragment;
import sg.raldavan.users.store.StoreFragment;
import sg.raldavan.users.subscription.SubscriptionFragment;
import sg.raldavan.users.user_define.TabType;
import sg.raldavan.users.utils.ConnectivityReceiver;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.whyqpremium.WhyQPremiumFoodCourtFragment;
import sg.raldavan.users.whyqpremium.WhyQPremiumFragment;

/**
 * Subclasses inherit a no-op onNetworkConnectionChanged and override it to react to connectivity
 * changes while resumed.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
	/**
	 * Tags are both the switch keys in displayFragment and the transaction and back stack names.
	 * BUBBLE_STALL_FRAGMENT, DINE_IN_FRAGMENT, THANKYOU_FRAGMENT and NEAR_BY_LOCATION_FRAGMENT
	 * have no case there, so passing them to displayFragment leaves the screen unchanged.
	 */
	public static final String WHYQ_PICK_FRAGMENT = "WHYQ_PICK_FRAGMENT";
	public static final String PAYMENT_FRAGMENT = "PAYMENT_FRAGMENT";
	public static final String MY_ADDRESS_FRAGMENT = "MY_ADDRESS_FRAGMENT";
	public static final String PROFILE_FRAGMENT = "PROFILE_FRAGMENT";
	public static final String EDIT_PROFILE_FRAGMENT = "EDIT_PROFILE_FRAGMENT";
	public static final String STORE_FRAGMENT = "STORE_FRAGMENT";
	public static final String FOOD_STALL_FRAGMENT = "FOOD_STALL_FRAGMENT";
	public static final String PAYOUT_FRAGMENT = "PAYOUT_FRAGMENT";
	public static final String BUBBLE_STALL_FRAGMENT = "BUBBLE_STALL_FRAGMENT";
	public static final String FOOD_MENU_FRAGMENT = "FOOD_MENU_FRAGMENT";
	public static final String TRACK_ORDER_FRAGMENT = "TRACK_ORDER_FRAGMENT";
	public static final String DINE_IN_FRAGMENT = "DINE_IN_FRAGMENT";
	public static final String SEARCH_FRAGMENT = "SEARCH_FRAGMENT";
	public static final String CART_FRAGMENT = "CART_FRAGMENT";
	public static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
	public static final String HELP_FRAGMENT = "HELP_FRAGMENT";
	public static final String ORDER_LIST_FRAGMENT = "ORDER_LIST_FRAGMENT";
	public static final String HOME_FRAGMENT_NEW = "HOME_FRAGMENT_NEW";
	public static final String FOOD_COURT_FRAGMENT = "FOOD_COURT_FRAGMENT";
	public static final String FOOD_FOLKS_FRAGMENT = "FOOD_FOLKS_FRAGMENT";
	public static final String SEARCH_FILTER_FRAGMENT = "SEARCH_FILTER_FRAGMENT";
	public static final String THANKYOU_FRAGMENT = "THANKYOU_FRAGMENT";
	public static final String WALLET_PAYMENT_FRAGMENT = "WALLET_PAYMENT_FRAGMENT";
	public static final String NOTIFICATION_DETAILS = "NOTIFICATION_DETAILS";
	public static final String NEAR_BY_LOCATION_FRAGMENT = "NEAR_BY_LOCATION_FRAGMENT";
	public static final String SUBMIT_FEEDBACK_FRAGMENT = "SUBMIT_FEEDBACK_FRAGMENT";
	public static final String PARTNER_PROMOS_FRAGMENT = "PARTNER_PROMOS_FRAGMENT";
	public static final String SUBSCRIPTION_FRAGMENT = "SUBSCRIPTION_FRAGMENT";
	public static final String STORE_ALL_FRAGMENT = "STORE_ALL_FRAGMENT";
	public static final String WHYQ_PREMIUM_FOODCOURT_FRAGMENT = "WHYQ_PREMIUM_FOODCOURT_FRAGMENT";
	public static final String NOTIFICATION_FRAGMENT = "NOTIFICATION_FRAGMENT";
	public static final String CORPORATE_ORDER_FRAGMENT = "CORPORATE_ORDER_FRAGMENT";
	public static final String WHYQ_PREMIUM_FRAGMENT = "WHYQ_PREMIUM_FRAGMENT";
	public static final String BULK_ORDER_FRAGMENT = "BULK_ORDER_FRAGMENT";
	public static final String REF_PROMOTION = "REF_PROMOTION";

	final int REQUEST_SELECT_PLACE = 1011;
	/**
	 * Views below belong to the host activity, not to this fragment's layout; they are null until
	 * onCreate and stay null if the host layout lacks the id.
	 */
	ConstraintLayout cart_layout;
	ImageView imageViewCart, img_filter;
	ConstraintLayout constraintLayoutHomeActiveOrders;
	EditText et_search;
	ImageView img_menu_icon;
	TextView txt_menu_icon;
	DrawerLayout drawerLayout;
	FragmentManager.OnBackStackChangedListener listener;
	AppCompatActivity activity;

	/**
	 * Sends one tag to two sinks: as a custom Facebook app event name, and as the item name of a
	 * Firebase SELECT_CONTENT event.
	 */
	public void sendAnylaticToFacebook(Activity getActivity, String tag) {
		AppEventsLogger fbLogger = AppEventsLogger.newLogger(getActivity);
		fbLogger.logEvent(tag);

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, tag);
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Relies on the host having set its content view before this fragment is created. The
		// activity cast runs before the drawer lookup, so if the cast throws, drawerLayout stays
		// null as well.
		try {
			cart_layout = getActivity().findViewById(R.id.cart_layout);
			img_filter = getActivity().findViewById(R.id.img_filter);
			imageViewCart = getActivity().findViewById(R.id.imageViewCart);
			constraintLayoutHomeActiveOrders = getActivity().findViewById(R.id.constraintLayoutHomeActiveOrders);
			et_search = getActivity().findViewById(R.id.et_search);
			img_menu_icon = getActivity().findViewById(R.id.img_menu_icon);
			txt_menu_icon = getActivity().findViewById(R.id.txt_menu_icon);
			activity = (AppCompatActivity) getActivity();
			drawerLayout = getActivity().findViewById(R.id.drawer_layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * API 24+ takes the two-argument overload with legacy mode, which keeps the parsing of the
	 * older single-argument call used below it.
	 */
	public static Spanned fromHtml(String string) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(string);
		}
	}


	/**
	 * Asking for the package's info is the probe: NameNotFoundException means the package is not
	 * visible as installed, so false is returned.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * An unknown tag leaves fragment null and nothing happens; a null bundle leaves the new
	 * fragment without arguments.
	 */
	public void displayFragment(String tag, Bundle bundle) {
		Fragment fragment = null;

		switch (tag) {
			case SEARCH_FRAGMENT:
				fragment = new SearchFragmentNewDesign();
				break;

			case FOOD_COURT_FRAGMENT:
				fragment = new FoodCourtFragment();
				break;

			case PAYMENT_FRAGMENT:
				fragment = new PaymentFragment();
				break;

			case FOOD_STALL_FRAGMENT:
				fragment = new FoodStallFragment();
				break;

			case PAYOUT_FRAGMENT:
				fragment = new PayoutFragmentNewDesign();
				break;

			case CART_FRAGMENT:
				fragment = new CartFragmentNewDesign();
				break;

			case SETTINGS_FRAGMENT:
				fragment = new SettingsFragment();
				break;

			case FOOD_MENU_FRAGMENT:
				fragment = new FoodMenuFragmentNew();
				break;

			case HELP_FRAGMENT:
				fragment = new HelpFragmentNewDesign();
				break;

			case ORDER_LIST_FRAGMENT:
				fragment = new OrdersFragmentNew();
				break;

			case HOME_FRAGMENT_NEW:
				// Both home variants are registered under the same HOME_FRAGMENT_NEW tag, so a
				// later lookup by tag cannot tell which one is showing.
				if (Constant.checkIsSpecialUser(getActivity())) {
					fragment = new RakutanFragment();
				} else {
					fragment = new HomeFragmentNew();
				}
				break;

			case SEARCH_FILTER_FRAGMENT:
				fragment = new SearchFilterFragment();
				break;

			case WALLET_PAYMENT_FRAGMENT:
				fragment = new WalletFragment();
				break;

			case NOTIFICATION_DETAILS:
				fragment = new NotificationDetails();
				break;

			case SUBMIT_FEEDBACK_FRAGMENT:
				fragment = new SubmitFeedback();
				break;

			case STORE_FRAGMENT:
				fragment = new StoreFragment();
				break;

			case STORE_ALL_FRAGMENT:
				fragment = new StoreAllFragment();
				break;

			case PARTNER_PROMOS_FRAGMENT:
				fragment = new PartnerPromoFragment();
				break;
			case MY_ADDRESS_FRAGMENT:
				fragment = new MyAddressFragment();
				break;

			case WHYQ_PICK_FRAGMENT:
				fragment = new WhyqPicksFragment();
				break;

			case CORPORATE_ORDER_FRAGMENT:
				fragment = new CorporateOrder();
				break;

			case BULK_ORDER_FRAGMENT:
				fragment = new CorporateCatering();
				break;

			case PROFILE_FRAGMENT:
				fragment = new ProfileFragmentNew();
				break;

			case EDIT_PROFILE_FRAGMENT:
				fragment = new EditProfileFragmentNew();
				break;

			case WHYQ_PREMIUM_FOODCOURT_FRAGMENT:
				fragment = new WhyQPremiumFoodCourtFragment();
				break;

			case REF_PROMOTION:
				fragment = new RefPromotionFragmentNewDesign();
				break;

			case NOTIFICATION_FRAGMENT:
				fragment = new NotificationFragment();
				break;

			case WHYQ_PREMIUM_FRAGMENT:
				fragment = new WhyQPremiumFragment();
				break;

			case SUBSCRIPTION_FRAGMENT:
				fragment = new SubscriptionFragment();
				break;
			// These cases match literal strings with no constant above, so callers must pass
			// exactly these spellings.
			case "ORDER_DETAIL_FRAGMENT": fragment = new OrderDetailFragment(); break;
			case TRACK_ORDER_FRAGMENT: fragment = new TrackOrderFragmentNewDesign(); break;
			case FOOD_FOLKS_FRAGMENT: fragment = new sg.raldavan.users.marketplace.FoodFolksFragment(); break;
			case "MARKET_PLACE_SEE_ALL_FRAGMENT": fragment = new sg.raldavan.users.marketplace.MarketPlaceAllStallFragment(); break;
			case "FOODCOURT_DETAILED_FRAGMENT": fragment = new FoodCourtDetailFragmentNewDesign(); break;
			case "SEARCH_CUSININE_FRAGMENT": fragment = new SearchCusineFragment(); break;
			case "DILEVERY_MAP_FRAGMENT": fragment = new DeliveryMapFragment(); break;
			case "OUR_HAWKER_STALL_FRAGMENT": fragment = new OurHawkerStallFragment(); break;

		}

		if (fragment != null) {
			if (bundle != null) {
				fragment.setArguments(bundle);
			}

			// replace keeps a single fragment in the container, and addToBackStack(tag) lets Back
			// return to the previous screen. commitAllowingStateLoss avoids the
			// IllegalStateException thrown after onSaveInstanceState, at the cost that the change
			// can be lost if the activity is recreated.
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
		}
	}

	/**
	 * The keyboard is closed through the focused view's window token; with nothing focused there
	 * is no token and the call is skipped.
	 */
	public void hideSoftKeyboard() {
		try {
			View currentFocus = getActivity().getCurrentFocus();
			if (currentFocus != null) {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the toolbar closes up the icon's space.
	 */
	public void setFilterIconVisiblity(boolean isVisible) {
		try {
			if (isVisible) {
				img_filter.setVisibility(View.VISIBLE);
			} else {
				img_filter.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Menu mode shows the search box and cart, shows the active-orders banner only when the static
	 * MyApplication.isHomeActiveOrderPresent flag is set, and makes the icon toggle the drawer
	 * from the start edge. Each call replaces the icon's click listener, so whichever of this and
	 * setBackIconOnDrwer ran last decides what a tap does. A null view aborts the remaining steps
	 * at that point.
	 */
	public void setMenuIcononDrawer() {
		try {
			et_search.setVisibility(View.VISIBLE);
			if (MyApplication.isHomeActiveOrderPresent) {
				constraintLayoutHomeActiveOrders.setVisibility(View.VISIBLE);
			} else {
				constraintLayoutHomeActiveOrders.setVisibility(View.GONE);
			}
			img_menu_icon.setImageResource(R.drawable.ic_action_nav_menu_new);
			txt_menu_icon.setText("Menu");
			img_menu_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
						drawerLayout.closeDrawer(GravityCompat.START);
					} else {
						drawerLayout.openDrawer(GravityCompat.START);
					}
				}
			});
			cart_layout.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back mode hides the search box and banner and routes the icon tap to the activity's
	 * onBackPressed; isVisible only decides whether the cart stays shown.
	 */
	public void setBackIconOnDrwer(boolean isVisible) {
		try {
			img_menu_icon.setImageResource(R.drawable.ic_action_nav_back_new);
			txt_menu_icon.setText("Back");
			et_search.setVisibility(View.GONE);
			constraintLayoutHomeActiveOrders.setVisibility(View.GONE);

			img_menu_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onBackPressed();
				}
			});
			if (isVisible) {
				cart_layout.setVisibility(View.VISIBLE);
			} else {
				cart_layout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back mode with the cart left visible.
	 */
	public void setBackIconOnDrwer() {
		setBackIconOnDrwer(true);
	}

	public FragmentActivity getLifecycleActivity() {
		return getActivity();
	}

	public void showSearchBar() {
		try {
			et_search.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The title goes to the host's txt_simple_header; with isLogo it stays hidden (logo toolbar).
	 */
	public void setToolbarTitle(boolean isLogo, String title) {
		try {
			// Looked up on every call rather than cached in onCreate, so a header added to the
			// host later is still found.
			TextView txt_simple_header = getActivity().findViewById(R.id.txt_simple_header);
			txt_simple_header.setText(title);
			txt_simple_header.setVisibility(isLogo ? View.GONE : View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the string resource before delegating; this lookup is outside the try/catch.
	 */
	public void setToolbarTitle(boolean isLogo, int title) {
		setToolbarTitle(isLogo, getString(title));
	}

	/**
	 * The home layout has no footer tabs any more, so there is no tab to select.
	 */
	public void setFooterTab(TabType tabType) {
	}

	/**
	 * The picked time slot is saved by the host activity (SAVE_TIME).
	 */
	public void saveTimeApi(SaveTimeApiRequest request) {
		((BaseActivity) getActivity()).saveTimeApi(request);
	}

	/**
	 * On API 21+ the drawable is resolved against the activity theme, so theme attributes inside
	 * it take effect.
	 */
	public Drawable _getDrawable(int id) {
		if (Build.VERSION.SDK_INT >= 21) {
			return getResources().getDrawable(id, getActivity().getTheme());
		} else {
			return getResources().getDrawable(id);
		}
	}

	/**
	 * ContextCompat on API 23+ resolves the color against the activity's theme.
	 */
	public int _getColor(int id) {
		if (Build.VERSION.SDK_INT >= 23) {
			return ContextCompat.getColor(getActivity(), id);
		} else {
			return getResources().getColor(id);
		}
	}

	/**
	 * Pops entries synchronously one at a time until the count is zero, then puts a fresh
	 * FoodCourtFragment in the container under the HOME tab name. That last transaction is itself
	 * added to the back stack, so the count is one afterwards.
	 */
	public void clearBackStack(AppCompatActivity activity) {
		while (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			activity.getSupportFragmentManager().popBackStackImmediate();
		}
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new FoodCourtFragment(), TabType.HOME.toString()).addToBackStack(null).commitAllowingStateLoss();
	}

	/**
	 * Builds markup for fromHtml with the color unquoted, e.g. text "Paid" and color "#00FF00"
	 * give <font color=#00FF00>Paid</font>.
	 */
	public String getColoredSpanned(String text, String color) {
		String input = "<font color=" + color + ">" + text + "</font>";
		return input;
	}

	/**
	 * Parses a geocoding-style response: status must equal "OK" ignoring case, then the first
	 * result's formatted_address is taken and its last comma-separated part dropped. For example,
	 * "1 Main St, Springfield, Country" becomes "1 Main St, Springfield", and an address without a
	 * comma is returned whole. A non-OK status, an empty results array or malformed JSON yields
	 * "".
	 */
	public String getAddress(String result) {
		String address = "";
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
			String Status = jsonObj.getString("status");
			Logs.i("status", Status);
			if (Status.equalsIgnoreCase("OK")) {
				JSONArray Results = jsonObj.getJSONArray("results");
				JSONObject zero = Results.getJSONObject(0);

				address = zero.getString("formatted_address");
			}
		} catch (JSONException e) {
			Logs.e("testing", "Failed to load JSON");
			e.printStackTrace();
		}

		if (address != null && address.length() > 0) {
			int found = address.lastIndexOf(",");
			if (found != -1) address = address.substring(0, found);
		}
		return address;
	}

	/**
	 * Below API 11 only the text.ClipboardManager exists; newer levels store a plain-text ClipData
	 * labelled "Copied Text" as the primary clip.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void copyToClipboard(String value) {
		if (Build.VERSION.SDK_INT < 11) {
			ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(value);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Copied Text", value);
			clipboard.setPrimaryClip(clip);
		}
	}

	/**
	 * A single 100 ms pulse, using the duration-only overload.
	 */
	public void vibrate() {
		Vibrator vb = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		vb.vibrate(100);
	}

	public void keyboardDetector(final View activityRootView, final Activity activity) {
	}

	/**
	 * Goes to FoodCourtFragment, not to the HOME_FRAGMENT_NEW choice, and pushes it on the back
	 * stack like any other screen.
	 */
	public void goToHomePage() {
		displayFragment(FOOD_COURT_FRAGMENT, null);
	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
	}

	/**
	 * Registering here and clearing in onPause means connectivity callbacks arrive only while this
	 * fragment is resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// register connection status listener
		MyApplication.getInstance().setConnectivityListener(this);
	}

	@Override
	public void onPause() {
		// unregister connection status listener; onResume registers it again
		MyApplication.getInstance().setConnectivityListener(null);
		super.onPause();
	}

	/**
	 * The toast uses the custom toast_layout view; its txt_message text is parsed as HTML, so the
	 * message may carry markup such as getColoredSpanned output.
	 */
	public void showOrderDateToast(Context mContext, String message) {
		Toast toast = new Toast(mContext);
		toast.setDuration(Toast.LENGTH_LONG);

		View view = null;

		LayoutInflater
				inflater = (LayoutInflater)
				mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.toast_layout, null);

		toast.setView(view);

		TextView tv1 = view.findViewById(R.id.txt_message);
		tv1.setText(Constant.fromHtml(message));

		toast.show();
	}

	/**
	 * Recent searches are kept as one JSON array string under SEARCH_KEYWORDS and appended at the
	 * end, without a size limit. A blank or whitespace-only name is ignored, but a non-blank name
	 * is stored untrimmed. An exact, case-sensitive duplicate is not added again: with ["Pizza"]
	 * stored, "Sushi" gives ["Pizza","Sushi"], while "Pizza" changes nothing.
	 */
	public void saveRecentSearch(String StoreName, Context mContext) {
		String keywords = AppData.getString(mContext, "SEARCH_KEYWORDS");

		if (!StoreName.trim().isEmpty()) {
			if (!keywords.isEmpty()) {
				try {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<String>>() {
					}.getType();
					// The Gson list only serves the duplicate check; the append works on a
					// separate JSONArray parsed from the same string, and a parse failure in
					// either is caught, leaving the stored value unchanged.
					ArrayList<String> list = gson.fromJson(keywords, type);

					if (!list.contains(StoreName)) {
						JSONArray mJSONObjectArray = new JSONArray(keywords);

						mJSONObjectArray.put(StoreName);

						AppData.save(mContext, "SEARCH_KEYWORDS", mJSONObjectArray.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				JSONArray mJSONObjectArray = new JSONArray();
				mJSONObjectArray.put(StoreName);

				AppData.save(mContext, "SEARCH_KEYWORDS", mJSONObjectArray.toString());
			}
		}
	}

}
