/*
 * Shows the user's reward points, reward count, tier and a two-column grid of rewards, all filled
 * from one POST request. onCreate sets up the toolbar and views, then checkInternet either shows
 * the offline layout or starts the shimmer placeholder and sends the request. WebserviceExecutor
 * reports back through onSuccess, which sends request code 199 to manageResponse; that parses the
 * JSON with Gson and fills the header counts, the grid and the tier label. The shimmer and the
 * content scroll view are switched so the shimmer is hidden once loading ends, with the content
 * shown on a parsed response and kept hidden on failure or when offline. The same request is sent
 * again when the screen resumes after a pause.
 */
package sg.raldavan.users.rewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.BaseActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class RewardsHomeActivity extends BaseActivity implements WebserviceInterface
{
    /**
     * Runtime class name, passed to the executor as the tag of every request this screen sends.
     */
    final String TAG = this.getClass ( ).getName ( );
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    ShimmerFrameLayout shimmerFrameLayout;
    NestedScrollView nestedScrollViewContent;

    /**
     * Page value sent with the rewards request as a string, e.g. 0 is sent as "0".
     */
    int current_page = 0;

    RecyclerView recyclerViewRewardsMain;

    ConstraintLayout constraintLayoutMyPoints, constraintLayoutRewards;
    TextView textViewRewards, textViewMyPoints, textViewNextTierText;
    TextView textViewTierName, textViewMyPointsTop, textViewRewardsLabel, textViewMyPointsLabel;
    TextView txt_no_record;
    /**
     * Set in onPause and cleared in onResume, so the reload in onResume runs only after a real
     * pause and not on the first resume that follows onCreate.
     */
    Boolean onPaused = false;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        // The layout must be set before setUpToolBar and initViews, because both look up views
        // with findViewById and would get null otherwise.
        setContentView ( R.layout.activity_rewards_home );
        setUpToolBar ( );
        mActivity = this;
        mContext = this;
        // The executor keeps this activity as its WebserviceInterface, which is how server results
        // come back to onSuccess.
        webserviceExecutor = new WebserviceExecutor ( mContext , mActivity , this );

        sendAnylaticToFacebook ( mActivity , "WhyQ Android Rewards Main" );

        // initViews ends with the connectivity check, which sends the first request.
        initViews ( );
    }

    private void setUpToolBar ( )
    {
        // The toolbar has to be installed as the support action bar before the getSupportActionBar
        // calls below, or those calls return null.
        setSupportActionBar ( ( Toolbar ) findViewById ( R.id.toolbar ) );
        //set  custom title of toolbar
        TextView txt_header = findViewById ( R.id.txt_header );
        txt_header.setText ( getResources ( ).getString ( R.string.whyq_rewards ) );
        // The default title is blanked and hidden so that only the custom txt_header text appears.
        getSupportActionBar ( ).setTitle ( "" );
        getSupportActionBar ( ).setDisplayShowTitleEnabled ( false );
        getSupportActionBar ( ).setDisplayHomeAsUpEnabled ( true );
        getSupportActionBar ( ).setHomeButtonEnabled ( true );
    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item )
    {
        // The toolbar's up arrow closes this screen and returns to the one below it.
        if ( item.getItemId ( ) == android.R.id.home )
        {
            finish ( );
            return true;
        }
        return super.onOptionsItemSelected ( item );
    }

    private void initViews ( )
    {
        nestedScrollViewContent = findViewById ( R.id.nestedScrollViewContent );
        shimmerFrameLayout = findViewById ( R.id.shimmer_view_container );
        txt_no_record = findViewById ( R.id.txt_no_record );

        recyclerViewRewardsMain = findViewById ( R.id.recyclerViewRewardsMain );

        textViewTierName = findViewById ( R.id.textViewTierName );
        textViewMyPointsTop = findViewById ( R.id.textViewMyPointsTop );
        textViewNextTierText = findViewById ( R.id.textViewNextTierText );
        textViewMyPoints = findViewById ( R.id.textViewMyPoints );
        textViewRewards = findViewById ( R.id.textViewRewards );
        textViewRewardsLabel = findViewById ( R.id.textViewRewardsLabel );
        textViewMyPointsLabel = findViewById ( R.id.textViewMyPointsLabel );

        constraintLayoutMyPoints = findViewById ( R.id.constraintLayoutMyPoints );
        constraintLayoutRewards = findViewById ( R.id.constraintLayoutRewards );

        // Runs after every lookup above, because checkInternet uses shimmerFrameLayout and
        // nestedScrollViewContent and may start the request at once.
        setNoInternetLogic ( );
        setListeners ( );
    }


    private void setListeners ( )
    {
        constraintLayoutMyPoints.setOnClickListener ( new View.OnClickListener ( )
        {
            @Override
            public void onClick ( View v )
            {
                startActivity ( new Intent ( mActivity , MyPointsDetailActivity.class ) );
            }
        } );

        constraintLayoutRewards.setOnClickListener ( new View.OnClickListener ( )
        {
            @Override
            public void onClick ( View v )
            {
                startActivity ( new Intent ( mActivity , MyRewardsActivity.class ) );
            }
        } );
    }

    private void setNoInternetLogic ( )
    {
        final ConstraintLayout no_internet_layout = findViewById ( R.id.no_internet_layout );
        TextView txt_retry = findViewById ( R.id.txt_retry );
        // The underline flag is ORed in so the text view's other paint flags are kept.
        txt_retry.setPaintFlags ( txt_retry.getPaintFlags ( ) | Paint.UNDERLINE_TEXT_FLAG );
        checkInternet ( no_internet_layout );

        txt_retry.setOnClickListener ( new View.OnClickListener ( )
        {
            @Override
            public void onClick ( View v )
            {
                // Retry runs the same check, so a retry that finds a connection hides the offline
                // layout and loads the data.
                checkInternet ( no_internet_layout );
            }
        } );
    }

    private void checkInternet ( ConstraintLayout no_internet_layout )
    {
        // Online: hide the offline layout, show the shimmer and send the request. Offline: show
        // the offline layout and hide both the shimmer and the content.
        if ( ConnectionDetector.isConnectingToInternet ( mActivity ) )
        {
            no_internet_layout.setVisibility ( View.GONE );
            showShimmerLayout ( );
            initializeApis ( );
        }
        else
        {
            no_internet_layout.setVisibility ( View.VISIBLE );
            // Passing false keeps the content hidden, so the offline layout is the only thing
            // shown.
            stopShimmerLayout ( false );
        }
    }

    private void initializeApis ( )
    {
        getRewardsMainDetail ( );
    }

    /////////////////////////////  API Functionality  //////////////////////////

    private void getRewardsMainDetail ( )
    {
        showShimmerLayout ( );
        CmdFactory cmdFactory = new CmdFactory ( mContext );
        RequestParams apiParams = cmdFactory.createRewardsHomeRequest ( String.valueOf ( current_page ) );
        // 199 is the request code that onSuccess matches; progress is off because the shimmer
        // already marks loading.
        sendDataOnServer ( apiParams , MyApplication.REWARDS_HOME_DETAIL , WhyQWebService.POST , 199 , false );
    }

    private void sendDataOnServer ( RequestParams params , String subUrl , int requestMode , int requestCode ,
                                    boolean showProgress )
    {
        webserviceExecutor.sendDataOnServer ( TAG , params , subUrl , requestMode , requestCode , showProgress );
    }

    @Override
    public void onSuccess ( int requestCode , String response )
    {
        // Responses for any other request code are ignored.
        if ( requestCode == 199 )
        {
            manageResponse ( response );
        }
    }

    private void manageResponse ( String response )
    {
        try
        {
            Gson gson = new Gson ( );
            Type type = new TypeToken < RewardsHomeApiResponseModel > ( )
            {
            }.getType ( );

            // The anonymous TypeToken subclass carries the full type to Gson; a body that is not
            // valid JSON for this model throws and lands in the catch block.
            RewardsHomeApiResponseModel rewardsHomeApiResponseModel = gson.fromJson ( response , type );
            // Status 1 fills the screen; any other status hides the grid and shows the server's
            // message in txt_no_record.
            if ( rewardsHomeApiResponseModel.getStatus ( ) == 1 )
            {
                //save current_points_count in app data
                AppData.save ( this , "MY_REWARD_POINTS" , rewardsHomeApiResponseModel.current_points_count );

                String myPointsLabel = "My Point";
                String pointsTop = " POINT";
                // Point counts of 0 or 1 keep the singular, so 1 gives "1 POINT" and 5 gives "5
                // POINTS".
                if ( rewardsHomeApiResponseModel.current_points_count > 1 )
                {
                    myPointsLabel = "My Points";
                    pointsTop = " POINTS";
                }

                String rewardsLabel = "Reward";
                // Same rule for rewards: 0 or 1 gives "Reward", 2 or more gives "Rewards".
                if ( rewardsHomeApiResponseModel.current_rewards_count > 1 )
                {
                    rewardsLabel = "Rewards";
                }

                textViewMyPointsLabel.setText ( myPointsLabel );
                textViewRewardsLabel.setText ( rewardsLabel );

                textViewMyPointsTop.setText ( rewardsHomeApiResponseModel.current_points_count + pointsTop );
                textViewMyPoints.setText ( rewardsHomeApiResponseModel.current_points_count + "" );
                textViewRewards.setText ( rewardsHomeApiResponseModel.current_rewards_count + "" );
                textViewNextTierText.setText ( fromHtml ( rewardsHomeApiResponseModel.points_expire_text ) );

                // The adapter receives the current point total so it can compare it with each
                // reward's cost.
                setRecyclerViewData ( rewardsHomeApiResponseModel.current_points_count , rewardsHomeApiResponseModel.getData ( ) );
                recyclerViewRewardsMain.setVisibility ( View.VISIBLE );
                txt_no_record.setVisibility ( View.GONE );

                setAdditionalData ( rewardsHomeApiResponseModel.current_tier_detail );
            }
            else
            {
                String msg = rewardsHomeApiResponseModel.getMessage ( );
                txt_no_record.setVisibility ( View.VISIBLE );
                txt_no_record.setText ( msg );
                recyclerViewRewardsMain.setVisibility ( View.GONE );
            }
            // The content is shown for both branches above, so an error status still displays its
            // message.
            stopShimmerLayout ( true );
        }
        catch ( Exception e )
        {
            // Any exception while parsing or binding stops the shimmer, hides the content and
            // reuses the offline layout, with its retry link, as the error screen.
            e.printStackTrace ( );
            stopShimmerLayout ( false );
            findViewById ( R.id.no_internet_layout ).setVisibility ( View.VISIBLE );
        }
    }

    /**
     * The tier detail is typed Object because the JSON may hold false instead of an object. When
     * Gson reads a JSON object into an Object field it produces a LinkedTreeMap, which is what the
     * cast below expects.
     */
    private void setAdditionalData ( Object current_tier_detail )
    {
        try
        {
            if ( current_tier_detail != null && !current_tier_detail.toString ( ).equalsIgnoreCase ( "false" ) )
            {
                // Any other runtime type makes this cast throw; the catch below swallows it and
                // leaves the tier label as it was.
                LinkedTreeMap < String, Object > objectAction = ( LinkedTreeMap < String, Object > ) current_tier_detail;
                if ( objectAction != null && objectAction.size ( ) > 0 )
                {
                    Object title = objectAction.get ( "title" );
                    if ( title != null )
                    {
                        // A title of "Gold" shows as "TIER Gold". Without a title the label keeps
                        // the visibility it has in the layout.
                        textViewTierName.setText ( "TIER " + title.toString ( ) );
                        textViewTierName.setVisibility ( View.VISIBLE );
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace ( );
        }
    }


    private void setRecyclerViewData ( int myPoints , ArrayList < RewardsHomeApiResponseModel.RewardsHomeDataBean > rewardsHomeApiResponseModelBeanArrayList )
    {
        // Rewards are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager ( this , 2 );
        recyclerViewRewardsMain.setHasFixedSize ( true );
        recyclerViewRewardsMain.setLayoutManager ( layoutManager );
        RewardsHomeRecyclerAdapter rewardsHomeRecyclerAdapter = new RewardsHomeRecyclerAdapter ( this , myPoints ,
                rewardsHomeApiResponseModelBeanArrayList );
        recyclerViewRewardsMain.setAdapter ( rewardsHomeRecyclerAdapter );
        // Nested scrolling is off so the grid scrolls together with the outer NestedScrollView
        // instead of scrolling on its own.
        recyclerViewRewardsMain.setNestedScrollingEnabled ( false );
    }

    private void showShimmerLayout ( )
    {
        // While the shimmer runs, the content is hidden so it never shows half-filled views.
        shimmerFrameLayout.startShimmer ( );
        shimmerFrameLayout.setVisibility ( View.VISIBLE );
        nestedScrollViewContent.setVisibility ( View.GONE );
    }

    private void stopShimmerLayout ( boolean showContentLayout )
    {
        shimmerFrameLayout.stopShimmer ( );
        shimmerFrameLayout.setVisibility ( View.GONE );
        if ( showContentLayout )
            nestedScrollViewContent.setVisibility ( View.VISIBLE );
        else
            nestedScrollViewContent.setVisibility ( View.GONE );
    }

    @Override
    protected void onResume ( )
    {
        super.onResume ( );
        // Fetching again after a pause refreshes the points, tier and purchase states after the
        // user returns from another screen, such as the detail screens started from here.
        if ( onPaused )
        {
            initializeApis ( );
        }
        // Cleared after the check so the next resume reloads only if another pause comes first.
        onPaused = false;
    }

    @Override
    protected void onPause ( )
    {
        super.onPause ( );
        onPaused = true;
    }
}
