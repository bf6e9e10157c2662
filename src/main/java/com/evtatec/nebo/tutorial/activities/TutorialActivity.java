/*
 * Hosts the tutorial steps, whose content and progress TutorialContentManager drives, and turns
 * the manager's callbacks into navigation. The main activity class read from the launching intent
 * is the shared target: goToApp opens it, and getSkipIntent hands it on to SkipActivity. A layout
 * listener keeps swapping the tutorial for the screen too small message as the available size
 * changes. Leaving happens only through goToApp, either directly or after the skip screen answers
 * RESULT_OK.
 */
package com.evtatec.nebo.tutorial.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evtatec.atk.core.ui.utils.TypefaceUtils;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.managers.TutorialContentManager;
import com.evtatec.nebo.tutorial.utils.ScreenUtils;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.nebo.tutorial.views.ScreenTooSmallView;

/**
 * The tutorial steps. Skip asks SkipActivity for confirmation; go to app and the screen too small
 * link open the main activity. A tutorial that had begun before is reopened at startup, and then
 * welcomes the user back on the skip screen.
 */
public class TutorialActivity extends AppCompatActivity
{
    //region ATTRIBUTES
    private static final int REQUEST_SKIP = 6455;

    private TutorialContentManager mTutorialContentManager;

    private Class<?> mMainActivityClass;
    //endregion

    //region LIFECYCLE
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity_tutorial);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The same literal key is used again in getSkipIntent, so both must change together.
        mMainActivityClass = (Class<?>) getIntent().getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");

        TypefaceUtils.loadFonts(this, "tutorial/fonts");

        // The application must implement IResourceManagerProvider, or this cast throws
        // ClassCastException.
        ResourceManagerClient resourceManagerClient = ((IResourceManagerProvider) getApplication()).getResourceManagerClient();
        // The came-back flag is true only for a fresh creation when an earlier run had already
        // marked the tutorial begun; a restore with a saved state, such as after a rotation, never
        // counts as a return. It must be read before the next line sets the mark, or every fresh
        // start would look like a return.
        mTutorialContentManager = new TutorialContentManager(this, getWindow().getDecorView(), getIntent(), resourceManagerClient.getConfPaths(), savedInstanceState == null && TutorialUtils.hasTutorialBegun(this));
        // Marked right away, so the next fresh start counts as a return even if this one never
        // reaches the app.
        TutorialUtils.setTutorialBegun(this, true);

        mTutorialContentManager.setOnSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivityForResult(getSkipIntent(), REQUEST_SKIP);
            }
        });

        mTutorialContentManager.setOnCameBackListener(new TutorialContentManager.OnCameBackListener()
        {
            @Override
            public void onCameBack()
            {
                // The skip screen, with a welcome back text, asks whether to go on with the tutorial.
                Intent intent = getSkipIntent();
                intent.putExtra(TutorialContentManager.INTENT_KEY_CAME_BACK_TITLE, getString(R.string.tutorial_came_back_title));
                intent.putExtra(TutorialContentManager.INTENT_KEY_CAME_BACK_DESCRIPTION, getString(R.string.tutorial_came_back_description));
                startActivityForResult(intent, REQUEST_SKIP);
            }
        });

        mTutorialContentManager.setOnGoToAppClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                goToApp();
            }
        });

        mTutorialContentManager.setOnScreenTooSmallClickListener(new ScreenTooSmallView.OnScreenTooSmallEventListener()
        {
            @Override
            public void onSkipClicked()
            {
                goToApp();
            }
        });

        // Runs once now and again on every layout change of the root.
        checkAvailableSpace();
        FrameLayout global = (FrameLayout) findViewById(R.id.rootLayout);
        global.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                checkAvailableSpace();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // The manager is reset before the reference is dropped, since it was built on this
        // activity's decor view.
        mTutorialContentManager.reset();
        mTutorialContentManager = null;
        super.onDestroy();
    }
    //endregion

    //region PRIVATE METHODS
    private void checkAvailableSpace()
    {
        // The message shows when either check fails, e.g. a compatible screen whose activity size
        // is not compatible still hides the tutorial.
        boolean displayScreenTooSmallMessage = !(ScreenUtils.screenSizeCompatible(this) && ScreenUtils.activitySizeCompatible(this));

        FrameLayout tutorialGlobalContent = (FrameLayout) findViewById(R.id.tutorialGlobalContent);
        LinearLayout tooSmallGlobalContent = (LinearLayout) findViewById(R.id.tutorialGlobalToSmall);

        tutorialGlobalContent.setVisibility(displayScreenTooSmallMessage ? View.GONE : View.VISIBLE);
        tooSmallGlobalContent.setVisibility(displayScreenTooSmallMessage ? View.VISIBLE : View.GONE);
    }

    private Intent getSkipIntent()
    {
        Intent intent = new Intent(this, SkipActivity.class);
        // SkipActivity receives the class under the same key this activity read it from.
        intent.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
        return intent;
    }

    private void goToApp()
    {
        Intent intent = new Intent(this, mMainActivityClass);
        startActivity(intent);
        // Finishing keeps the tutorial from staying under the main activity.
        finish();
    }
    //endregion

    //region PROTECTED METHODS
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Any other result, such as RESULT_CANCELED when the skip screen is left with Back, keeps
        // the tutorial open at its current step.
        if (requestCode == REQUEST_SKIP && resultCode == Activity.RESULT_OK)
        {
            goToApp();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
    //endregion

    //region LISTENERS
    @Override
    public void onBackPressed()
    {
        // Back neither finishes nor steps backwards: the whole task goes to the background and the
        // activity is kept as it is.
        moveTaskToBack(true);
    }
    //endregion
}
