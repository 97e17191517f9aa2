/*
 * Base activity that builds its screen from a view binding and a view model supplied by the
 * subclass. In onCreate, the binding is created and set as the content view first, and the view
 * model is created after that. sendAnylaticToFacebook logs one id to both Facebook app events and
 * Firebase Analytics.
 */
package sg.raldavan.users.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseActivityNew<BINDING extends ViewBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected BINDING binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = createViewBinding(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // This runs after the content view is set, so createViewModel can use binding, but
        // viewModel is still null while createViewBinding runs.
        viewModel = createViewModel();
    }

    protected abstract BINDING createViewBinding(LayoutInflater inflater);

    protected abstract VM createViewModel();

    /**
     * The id becomes the Facebook event name and the item name of a Firebase select_content event.
     */
    public void sendAnylaticToFacebook(Activity activity, String item_id) {
        AppEventsLogger.newLogger(activity).logEvent(item_id);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item_id);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
