/*
 * Shows an onboarding slider built from three parallel resource arrays of images, titles and
 * descriptions, with Skip and Next controls. Next moves forward one page, and on the final page it
 * acts as Skip. Skip opens the home or welcome screen depending on the stored login flag, unless
 * the screen was opened from home, and then closes this activity. A page listener changes the Next
 * label to finish on the last slide.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.TextView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

import sg.raldavan.users.R;
import sg.raldavan.users.adapter.HowItWorksSliderAdapter;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.HowItWorksSlideModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;

public class HowItWorks extends BaseActivity {
    Activity mActivity;
    Context mContext;
    SliderView howItWorksBannerSlider;
    ArrayList<HowItWorksSlideModel> howItWorksSlideModelArrayList;
    TextView textViewSkip, textViewNext;
    /**
     * Set from the intent in initialize. When true, Skip only closes this screen and returns to
     * the caller.
     */
    boolean isFromHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);
        mActivity = this;
        mContext = this;
        howItWorksSlideModelArrayList = new ArrayList<>();
        initialize();
    }


    private void initialize() {
        // The screen view is reported only when the stored login flag is false.
        if (!AppData.getBoolean(mContext, Constant.isLogin)) {
            CommonFunctions.sendScreenViewToCleverTap("Signup Steps View");
        }

        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        howItWorksBannerSlider = (SliderView) findViewById(R.id.howItWorksBannerSlider);
        textViewSkip = (TextView) findViewById(R.id.textViewSkip);
        textViewNext = (TextView) findViewById(R.id.textViewNext);

        TypedArray imageArray = getResources().obtainTypedArray(R.array.how_it_works_images);
        String[] titleArray = getResources().getStringArray(R.array.how_it_works_title);
        String[] descriptionArray = getResources().getStringArray(R.array.how_it_works_description);

        // The image array length sets the slide count. The title and description arrays are read
        // at the same index, so each must have at least as many entries.
        for (int i = 0; i < imageArray.length(); i++) {
            HowItWorksSlideModel howItWorksSlideModel = new HowItWorksSlideModel();
            howItWorksSlideModel.image = imageArray.getDrawable(i);
            howItWorksSlideModel.title = titleArray[i];
            howItWorksSlideModel.description = descriptionArray[i];
            howItWorksSlideModelArrayList.add(howItWorksSlideModel);
        }
        // The drawables are already loaded by this point, so the TypedArray can be released after
        // the loop.
        imageArray.recycle();

        textViewSkip.setOnClickListener(v -> {
            if (!isFromHome) {
                if (AppData.getBoolean(mContext, Constant.isLogin)) {
                    Constant.sendIntent(mContext, HomeActivity.class);
                } else {
                    Constant.sendIntent(mContext, WelcomeActivityNew.class);
                }

            }
            finish();
        });

        textViewNext.setOnClickListener(v -> {
            int nextPosition = howItWorksBannerSlider.getCurrentPagePosition();
            // With four slides, position 3 runs Skip's handler instead of moving past the end.
            if (nextPosition == howItWorksSlideModelArrayList.size() - 1) {
                textViewSkip.performClick();
            } else {
                howItWorksBannerSlider.setCurrentPagePosition(nextPosition + 1);
            }
        });

        howItWorksBannerSlider.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                // The list size equals the slide count, so the label changes to finish
                // only on the final slide.
                if (position == howItWorksSlideModelArrayList.size() - 1) {
                    textViewNext.setText(R.string.txt_finish);
                } else {
                    textViewNext.setText(R.string.next);
                }
            }
        });

        setBanner();

    }


    private void setBanner() {
        // The adapter receives the list filled in initialize, so this call must come after that
        // loop.
        howItWorksBannerSlider.setSliderAdapter(new HowItWorksSliderAdapter(mActivity, howItWorksSlideModelArrayList));
        howItWorksBannerSlider.setIndicatorAnimation(IndicatorAnimationType.SLIDE);
        howItWorksBannerSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
    }


}
