/*
 * Shows the tutorial explanation screen and wires the content manager's buttons to the next
 * screens. Skip opens SkipActivity for a result; an OK result moves on to the main activity class
 * passed in the launching intent. Continue resets the tutorial, starts TutorialActivity and closes
 * this screen. Screen size is checked at creation and on every layout change of the root view;
 * when it is too small, the content is swapped for a too-small message whose skip button opens the
 * main activity.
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
import com.evtatec.nebo.common.utils.ActionBarUtils;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.managers.ExplanationContentManager;
import com.evtatec.nebo.tutorial.utils.ScreenUtils;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.nebo.tutorial.views.ScreenTooSmallView;

public class ExplanationActivity extends AppCompatActivity
{
    //region ATTRIBUTES
    private final static String TAG = ExplanationActivity.class.getSimpleName();

    private ExplanationContentManager mExplanationContentManager;
    private static final int REQUEST_SKIP = 6454;

    private Class<?> mMainActivityClass;
    //endregion

    //region LIFECYCLE
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Before the layout, whose example page reads them, as the on-boarding does.
        TypefaceUtils.loadFonts(this, "tutorial/fonts");
        setContentView(R.layout.tutorial_activity_explanation);
        // getSupportActionBar is the AppCompat action bar and can return null, hence the guard.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Main activity class from the launching intent, forwarded to every screen opened from
        // here.
        mMainActivityClass = (Class<?>) getIntent().getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");

        // The application object must implement IResourceManagerProvider, or this cast throws.
        ResourceManagerClient resourceManagerClient = ((IResourceManagerProvider) getApplication()).getResourceManagerClient();
        mExplanationContentManager = new ExplanationContentManager(this, getWindow().getDecorView(), resourceManagerClient.getConfPaths());

        mExplanationContentManager.setOnSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A fresh intent per click, carrying the skip flag, the main class and this class
                // as TargetActivityClass.
                Intent extras = getExtras();
                extras.setClass(getApplicationContext(), SkipActivity.class);
                startActivityForResult(extras, REQUEST_SKIP);
            }
        });

        // Kept so the anonymous listeners can refer to the activity, since this inside them is the
        // listener.
        final ExplanationActivity activity = this;
        mExplanationContentManager.setOnContinueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Resets before starting TutorialActivity, and finish removes this screen so back
                // does not return to it.
                TutorialUtils.resetTutorial(activity);
                Intent intent = new Intent(activity, TutorialActivity.class);
                intent.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
                startActivity(intent);

                finish();
            }
        });

        // Checked once now and then on each layout change, so a window resized for example by
        // split screen updates which content shows.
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

        mExplanationContentManager.setOnScreenTooSmallClickListener(new ScreenTooSmallView.OnScreenTooSmallEventListener()
        {
            @Override
            public void onSkipClicked()
            {
                // Starts the main activity without finishing this screen.
                Intent intent = new Intent(activity, mMainActivityClass);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Releases the manager before super.onDestroy; the field is nulled, so no listener may use
        // it afterwards.
        mExplanationContentManager.reset();
        mExplanationContentManager = null;
        super.onDestroy();
    }
    //endregion

    //region PRIVATE METHODS
    private void checkAvailableSpace()
    {
        // Too small when either the screen size or the activity size check fails.
        boolean displayScreenTooSmallMessage = !(ScreenUtils.screenSizeCompatible(this) && ScreenUtils.activitySizeCompatible(this));

        FrameLayout explanationGlobalContent = (FrameLayout) findViewById(R.id.explanationGlobalContent);
        LinearLayout tooSmallGlobalContent = (LinearLayout) findViewById(R.id.tutorialGlobalToSmall);

        explanationGlobalContent.setVisibility(displayScreenTooSmallMessage ? View.GONE : View.VISIBLE);
        tooSmallGlobalContent.setVisibility(displayScreenTooSmallMessage ? View.VISIBLE : View.GONE);
    }

    private Intent getExtras()
    {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_SHOW_SKIP", true);
        intent.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
        intent.putExtra("TargetActivityClass", ExplanationActivity.class);
        return intent;
    }

    //endregion

    //region PROTECTED METHODS

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A confirmed skip goes to the main activity and finishes; other results leave this screen
        // open.
        if (requestCode == REQUEST_SKIP && resultCode == Activity.RESULT_OK)
        {
            Intent goToNebo = new Intent(this, mMainActivityClass);
            startActivity(goToNebo);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, intent);

        // When the returned intent carries TargetActivityClass, showViewFromClass opens that
        // screen with fresh extras.
        if (intent != null)
        {
            boolean displaySkipButton = intent.getBooleanExtra("INTENT_KEY_SHOW_SKIP", false);
            Class<?> classActivity = (Class<?>) intent.getSerializableExtra("TargetActivityClass");
            showViewFromClass(classActivity, displaySkipButton);
        }
    }

    private void showViewFromClass(Class<?> classActivity, boolean displaySkipButton)
    {
        // Compares class names; a target equal to this activity does nothing.
        if (!classActivity.getName().equals(this.getClass().getName()))
        {
            ActionBarUtils.goToActivity(this, classActivity, getExtras());
        }
    }

    //endregion

    //region LISTENERS


    @Override
    public void onBackPressed()
    {
        // Back sends the whole task to the background instead of closing this screen.
        moveTaskToBack(true);
    }

    //endregion
}
