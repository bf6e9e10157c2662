/*
 * First tutorial screen. Skip opens RegistrationActivity with ExplanationActivity as return target
 * and closes this screen. The content manager's pen detection callback opens PenDetectionActivity
 * for a result, unless mPenDetectionShown is set. A non-OK pen detection result closes this
 * screen, and a finished sign-in started for a result elsewhere leads to ExplanationActivity. Back
 * opens the main activity.
 */
package com.evtatec.nebo.tutorial.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evtatec.atk.core.ui.utils.TypefaceUtils;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.managers.OnBoardingContentManager;

public class OnBoardingActivity extends AppCompatActivity
{
    //region ATTRIBUTES
    private final static boolean SHOW_PEN_DETECTION_AS_POPUP = false;

    public  final  static int    SSO_REQUESTED       = 1470;
    private final static int    PEN_DETECTION        = 1584;
    private final static String PEN_DETECTION_LAUNCHED_AT_STARTUP  = "penDetectionLaunchedAtStartup";

    /**
     * False on a fresh start and only set from saved state; onSaveInstanceState always stores
     * true, so after recreation pen detection is not launched again.
     */
    private boolean             mPenDetectionShown = false;
    private Class<?>            mMainActivityClass;

    //endregion


    //region LIFECYCLE

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Any non-OK pen detection result, including pressing back there, closes this screen.
        if ((requestCode == PEN_DETECTION) && (resultCode != Activity.RESULT_OK))
        {
            finish();
        }
        // SSO_REQUESTED is public so other classes can reuse the code. The sign-in screen's done
        // result moves on to ExplanationActivity.
        if (requestCode == SSO_REQUESTED && resultCode == RegistrationActivity.RESULT_LOGIN_DONE)
        {
            // Forwards the main class so later tutorial screens can still reach it.
            Intent goToMyActivity = new Intent(this, ExplanationActivity.class);
            goToMyActivity.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
            goToMyActivity.putExtra("INTENT_KEY_RETURN_ACTIVITY", ExplanationActivity.class);
            startActivity(goToMyActivity);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TypefaceUtils.loadFonts(this, "tutorial/fonts");

        setContentView(R.layout.tutorial_activity_onboarding);



        if ( getSupportActionBar() != null )
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        mMainActivityClass = (Class<?>)getIntent().getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");

        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey(PEN_DETECTION_LAUNCHED_AT_STARTUP))
            {
                mPenDetectionShown = savedInstanceState.getBoolean(PEN_DETECTION_LAUNCHED_AT_STARTUP);
            }
        }

        OnBoardingContentManager onBoardingContentManager = new OnBoardingContentManager(this, this.getWindow().getDecorView(),getIntent());

        final OnBoardingActivity activity = this;
        onBoardingContentManager.setOnSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent goToMyActivity = new Intent(activity, RegistrationActivity.class);
                goToMyActivity.putExtra("INTENT_KEY_RETURN_ACTIVITY", ExplanationActivity.class);
                goToMyActivity.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
                startActivity(goToMyActivity);
                finish();
            }
        });

        onBoardingContentManager.setOnSmartPenDetectionListener(new OnBoardingContentManager.OnSmartPenDetectionListener()
        {
            @Override
            public void onPenDetection()
            {
                if (!mPenDetectionShown)
                {
                    Intent intent = getExtras();
                    intent.setClass(getApplicationContext(), PenDetectionActivity.class);
                    startActivityForResult(intent, PEN_DETECTION);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Written as true whether or not pen detection was actually launched.
        outState.putBoolean(PEN_DETECTION_LAUNCHED_AT_STARTUP, true);
    }

    /**
     * TargetActivityClass names this screen; PenDetectionActivity uses it as its continue
     * destination.
     */
    private Intent getExtras()
    {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_SHOW_SKIP", true);
        intent.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
        intent.putExtra("TargetActivityClass", OnBoardingActivity.class);
        return intent;
    }
    //endregion

    //region LISTENERS

    @Override
    public void onBackPressed()
    {
        // Starts the main activity without finishing this screen.
        Intent goToMyActivity = new Intent(this, mMainActivityClass);
        startActivity(goToMyActivity);
    }
    //endregion
}
