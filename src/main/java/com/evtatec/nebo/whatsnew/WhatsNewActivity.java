/*
 * Runs after an update: it moves notebooks to the current format on a background thread, then
 * shows a button that opens GridActivity. Migration progress fills the bar up to 75 and is saved
 * through ApplicationState, so a restarted screen resumes from it. When migration ends, the bar is
 * animated to 100 and the button appears. A migration thread still alive across a configuration
 * change is passed to the new instance as the non-configuration instance, and the new instance
 * registers itself as the listener. The stored migration number is set to the intent's value only
 * once migration ends.
 */
package com.evtatec.nebo.whatsnew;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.R;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.snt.core.IMigrationAssistantListener;
import com.evtatec.snt.core.MigrationAssistant;

import java.io.File;

public class WhatsNewActivity extends AppCompatActivity implements IMigrationAssistantListener
{
  /**
   * The migration assistant's 0..1 fraction is scaled to 0..75; the last 25 is filled by the end
   * animation.
   */
  private static final float FIRST_STEP_MAX_PROGRESS = 75f;
  private static final int MAX_PROGRESS = 100;
  private static final String PROGRESSBAR_VALUE_KEY = "MigrationProgressBarValue";

  private ApplicationState mApplicationState;
  private MigrationAssistant mMigrationAssistant;
  private Thread mMigrationThread;
  private int mMigrationNumber;
  private UserCollectionsController mDMS;
  private ContentLoadingProgressBar mProgressBar;
  private ValueAnimator mAnimator;
  private TextView mProgressLabel;
  private int mProgress;
  private Button mLaunchNeboButton;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_whats_new);

    mApplicationState = ((IApplicationStateProvider) getApplication()).provideApplicationState();
    // Defaults to 0 when the intent carries no such extra.
    mMigrationNumber = getIntent().getIntExtra(ApplicationState.WHATS_NEW_NUMBER_KEY, 0);
    TextView title = findViewById(R.id.whats_new_title);
    String versionName = mApplicationState.getStoredVersion();

    // Display only the first two numbers of the version name
    String[] versionParts = versionName.split("\\.");
    if (versionParts.length > 1)
    {
      // For example, "4.2.1" becomes "4.2"; a name without a dot is kept as it is.
      versionName = versionParts[0] + "." + versionParts[1];
    }
    String titleText = getString(R.string.what_s_new_in_nebo, versionName);
    if (titleText != null)
    {
      title.setText(titleText);
    }

    mProgressBar = findViewById(R.id.notebooks_migration_progress);
    // If savedInstanceState is null, the activity is started for the first time,
    // so the progress stored in SharedPreferences is used.
    if (savedInstanceState == null)
    {
      mProgress = mApplicationState.getMigrationProgress();
    } else
    {
      // The bundle value wins; the stored preference is only the fallback.
      mProgress = savedInstanceState.getInt(PROGRESSBAR_VALUE_KEY, mApplicationState.getMigrationProgress());
    }
    mProgressBar.setProgress(mProgress);
    mProgressLabel = findViewById(R.id.whats_new_progress_label);
    // Past 75 the screen is already in its end-animation phase, so the label is set the same way
    // delayMigrationEnd sets it.
    if (mProgress >= (int) FIRST_STEP_MAX_PROGRESS)
    {
      mProgressLabel.setText(getString(R.string.updating_notebooks));
    }
    mLaunchNeboButton = findViewById(R.id.launch_nebo_button);
    mLaunchNeboButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        launchAppActivity();
      }
    });

    Application app = getApplication();
    ResourceManagerClient rmc = ((IResourceManagerProvider) app).getResourceManagerClient();
    mDMS = ((IUserCollectionsProvider) app).getUserCollectionsController();
    File workingDir = mDMS.getWorkingDirectory();
    // A migration still running when the screen was recreated goes on, and now tells this screen.
    Pair<Thread, MigrationAssistant> runningMigration = (Pair<Thread, MigrationAssistant>) getLastCustomNonConfigurationInstance();
    if (runningMigration != null)
    {
      mMigrationThread = runningMigration.first;
      mMigrationAssistant = runningMigration.second;
    }
    else
    {
      // A fresh assistant is built only when no running migration was carried over.
      mMigrationAssistant = new MigrationAssistant(rmc.getConfPaths(), new TypesetListener(), workingDir.getAbsolutePath());
    }
    // Set in both branches so callbacks reach this instance rather than the destroyed one.
    mMigrationAssistant.setMigrationAssistantListener(this);

    migrate();
  }

  @Override
  public void onSaveInstanceState(Bundle savedState)
  {
    super.onSaveInstanceState(savedState);
    // Saves the bar's displayed value, which reaches 100 once the animation has finished; migrate
    // uses that value to skip work.
    savedState.putInt(PROGRESSBAR_VALUE_KEY, mProgressBar.getProgress());
  }

  private void migrate()
  {
    // 100 can only come from a saved bundle after the animation ended, so migration is skipped.
    // Any lower value reruns the whole migration, unless the one carried over is still running.
    if (mProgress == MAX_PROGRESS)
    {
      displayEndState();
    } else if (mMigrationThread == null || !mMigrationThread.isAlive())
    {
      mMigrationThread = new Thread(new Runnable()
      {
        @Override
        public void run()
        {
          // Migrates the collection root up to the current WHATS_NEW_NUMBER.
          mMigrationAssistant.migrate(mDMS.getRootDir().getPath(), ApplicationState.WHATS_NEW_NUMBER);
        }
      });
      mMigrationThread.start();
    }
  }

  @Override
  public Object onRetainCustomNonConfigurationInstance()
  {
    // A running migration is handed to the recreated screen instead of a second one starting.
    return mMigrationThread != null && mMigrationThread.isAlive() ? Pair.create(mMigrationThread, mMigrationAssistant) : null;
  }

  @Override
  public void migrationAssistantDidProgress(float progress)
  {
    // For example, a fraction of 0.5 gives 37. The bar and stored value change only when this is
    // larger than the bar's value, so progress never goes backwards.
    mProgress = (int) (FIRST_STEP_MAX_PROGRESS * progress);
    if (Float.compare(mProgress, mProgressBar.getProgress()) > 0)
    {
      mApplicationState.setMigrationProgress(mProgress);
      mProgressBar.setProgress(mProgress);
    }
  }

  @Override
  public void migrationAssistantDidStartDocument(String documentPath)
  {
    // Marked ongoing when each document starts; cleared only when the whole migration ends.
    mApplicationState.setMigrationOngoing(true);
  }

  @Override
  public void migrationAssistantDidEndMigration()
  {
    mApplicationState.setMigrationOngoing(false);
    // Reset so the next migration starts from an empty bar.
    mApplicationState.setMigrationProgress(0);
    delayMigrationEnd();
  }

  private void delayMigrationEnd()
  {
    // Records the intent's number only now, after migration has finished.
    mApplicationState.setMigrationNumber(mMigrationNumber);
    // Animates from wherever the bar stands up to 100, over the duration set in resources.
    mAnimator = ValueAnimator.ofInt(mProgressBar.getProgress(), MAX_PROGRESS);
    mAnimator.setDuration(getResources().getInteger(R.integer.migration_step_two_duration));
    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        int value = (int) animation.getAnimatedValue();
        mProgressBar.setProgress(value);
      }
    });

    mAnimator.addListener(new Animator.AnimatorListener()
    {
      @Override
      public void onAnimationStart(Animator animation)
      {
      }

      @Override
      public void onAnimationEnd(Animator animation)
      {
        // The button is shown only on a normal end; the cancel callback does nothing.
        displayEndState();
      }

      @Override
      public void onAnimationCancel(Animator animation)
      {
      }

      @Override
      public void onAnimationRepeat(Animator animation)
      {
      }
    });

    // Posted to the view so the label change and the animator start run on the UI thread.
    mProgressBar.post(new Runnable()
    {
      @Override
      public void run()
      {
        mProgressLabel.setText(getString(R.string.updating_notebooks));
        mAnimator.start();
      }
    });
  }

  private void displayEndState()
  {
    mLaunchNeboButton.setVisibility(View.VISIBLE);
    mProgressLabel.setVisibility(View.GONE);
    mProgressBar.setVisibility(View.GONE);
  }

  private void launchAppActivity()
  {
    Intent fromIntent = getIntent();
    Intent intent = new Intent(this, GridActivity.class);
    // Passes the launching intent's data on; finish removes this screen from the back stack.
    intent.setData(fromIntent.getData());
    startActivity(intent);
    finish();
  }
}
