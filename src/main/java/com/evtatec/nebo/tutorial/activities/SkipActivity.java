/*
 * Confirmation screen opened for a result by ExplanationActivity's skip button. Use Nebo turns off
 * onboarding at startup and returns RESULT_OK, which the caller turns into opening the main
 * activity. Continue tutorial just closes, so the caller gets the default RESULT_CANCELED and
 * stays on its screen.
 */
package com.evtatec.nebo.tutorial.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.managers.SkipContentManager;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;

public class SkipActivity extends AppCompatActivity
{

    //region ATTRIBUTES
    private SkipContentManager mSkipContentManager;

    private Class<?> mMainActivityClass;
    //endregion

    //region LIFECYCLE

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity_skip);
        if ( getSupportActionBar() != null )
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mMainActivityClass = (Class<?>)getIntent().getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");
        mSkipContentManager = new SkipContentManager(this, this.getWindow().getDecorView(), getIntent());

        final SkipActivity activity = this;
        mSkipContentManager.setOnUseNeboClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TutorialUtils.setOnBoardingNeededAtStartup(activity, false);
                // Result set before finish so the caller's onActivityResult sees RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        mSkipContentManager.setOnContinueTutorialClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No result set, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }
    //endregion

    //region LISTENERS

    @Override
    public void onBackPressed()
    {
        // Back sends the task to the background and sends no result.
        moveTaskToBack(true);
    }
    //endregion
}
