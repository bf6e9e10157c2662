/*
 * Asks the user to write with a pen on an InkTestView. Once a pen is detected, it saves that fact,
 * enables continue and hides the read-only option. Read-only turns off onboarding at startup and
 * opens the main activity class from the intent. Continue opens the class passed as
 * TargetActivityClass, which OnBoardingActivity sets to itself. Back sends the task to the
 * background.
 */
package com.evtatec.nebo.tutorial.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.utils.ActionBarUtils;
import com.evtatec.nebo.penpanel.InkTestView;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.managers.PenDetectionContentManager;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;

public class PenDetectionActivity extends AppCompatActivity
{
    //region ATTRIBUTES
    private PenDetectionContentManager mPenDetectionContentManager;

    private Class<?> mMainActivityClass;
    private Class<?> mContinueActivityClass;
    //endregion

    //region LIFECYCLE
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity_pen_detection);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mMainActivityClass = (Class<?>) getIntent().getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");
        // Destination of the continue button, chosen by whichever screen launched this one.
        mContinueActivityClass = (Class<?>) getIntent().getSerializableExtra("TargetActivityClass");
        mPenDetectionContentManager = new PenDetectionContentManager(this, getWindow().getDecorView(), getIntent());

        final PenDetectionActivity activity = this;
        mPenDetectionContentManager.setOnReadOnlyClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Marks onboarding as not needed, so later launches skip it, then opens the main
                // activity and closes this screen.
                TutorialUtils.setOnBoardingNeededAtStartup(PenDetectionActivity.this, false);
                Intent goToNeboReadOnly = new Intent(activity, mMainActivityClass);
                startActivity(goToNeboReadOnly);
                finish();
            }
        });

        mPenDetectionContentManager.setOnContinueTutorialClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds the extras freshly rather than reusing the incoming intent, so only the
                // skip flag and the main class travel on.
                Intent extras = new Intent();
                extras.putExtra("INTENT_KEY_SHOW_SKIP", true);
                extras.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
                ActionBarUtils.goToActivity(PenDetectionActivity.this, mContinueActivityClass, extras);
            }
        });

        InkTestView penDetectionView = (InkTestView) findViewById(R.id.penDetectionView);
        // Ink drawn during the test: width 4.0, black.
        penDetectionView.setInkWidth(4.0f);
        penDetectionView.setInkColor(Color.BLACK);

        penDetectionView.setOnPenDetectedListener(new InkTestView.OnPenDetectedListener()
        {
            @Override
            public void onPenDetected()
            {
                // Records pen use before updating the buttons, so the choice is saved even if the
                // user leaves right after.
                CommonUtils.savePenUsed(PenDetectionActivity.this, true);

                mPenDetectionContentManager.enableContinue(true);

                mPenDetectionContentManager.hidesReadOnly(true);
            }
        });
    }
    //endregion

    //region LISTENERS
    @Override
    public void onBackPressed()
    {
        // Back sends the task to the background instead of closing this screen.
        moveTaskToBack(true);
    }
    //endregion
}
