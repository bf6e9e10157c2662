/*
 * Starting activity that waits for the resource manager to connect, then opens the next screen and
 * finishes. onCreate subscribes to the main-thread bus and dispatches at once if the client is
 * already connected; otherwise the ResourceManagerConnected event triggers dispatch. dispatch
 * stores the current version name, then opens the migration screen when a migration is required or
 * ongoing, else the tutorial or onboarding screen if it is needed, else the grid, passing on the
 * launching intent's data each time.
 */
package com.evtatec.nebo;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.rmc.ResourceManagerConnected;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;
import com.evtatec.nebo.tutorial.activities.TutorialActivity;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.nebo.whatsnew.ApplicationState;
import com.evtatec.nebo.whatsnew.IApplicationStateProvider;
import com.evtatec.nebo.whatsnew.WhatsNewActivity;
import com.squareup.otto.Subscribe;

/**
 * Main entry point of the app. This Activity checks if onboarding // tutorial is needed and trigger
 * the appropriate activity.
 */
public class BootstrapActivity extends AppCompatActivity
{
  /**
   * Tracks bus registration so that onDestroy does not unregister again after dispatch has already
   * done so.
   */
  private boolean registeredOnBus;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Register busEventProvider for ResourceManagerConnected handling
    MainThreadBus.eventBus.register(this);
    registeredOnBus = true;

    Application app = getApplication();

    //Wait for resource manager service to connect
    if (app instanceof IResourceManagerProvider)
    {
      ResourceManagerClient rmc = ((IResourceManagerProvider) app).getResourceManagerClient();
      if (rmc != null && rmc.isConnected())
        dispatch();
    }
  }

  @Override
  protected void onDestroy()
  {
    if (registeredOnBus)
    {
      MainThreadBus.eventBus.unregister(this);
      registeredOnBus = false;
    }
    super.onDestroy();
  }

  @Subscribe
  public void onResourceManagerServiceConnected(ResourceManagerConnected event)
  {
    dispatch();
  }

  /**
   * According to the context, launch appropriate Activity <br> -> WhatsNewActivity // A migration is needed or ongoing
   * <br> -> OnBoardingActivity or TutorialActivity // Tutorial needed at startup <br> -> GridActivity // Usual Start
   *
   */
  private void dispatch()
  {
    // The previous version is read before the current one is stored, so a null stored version
    // means a fresh install; that flag feeds requiresMigration.
    ApplicationState applicationState = ((IApplicationStateProvider) getApplication()).provideApplicationState();

    String previousVersionName = applicationState.getStoredVersion();
    boolean freshInstall = previousVersionName == null;

    boolean isTutoNeeded = TutorialUtils.isOnBoardingNeededAtStartup(this);
    
    String currentVersionName = CommonUtils.getVersionName(this);
    applicationState.storeVersion(currentVersionName);

    boolean migrationOngoing = applicationState.isMigrationOngoing();
    boolean migrationRequired = applicationState.requiresMigration(freshInstall);

    Intent bootstrapIntent = getIntent();
    if (!migrationRequired && !migrationOngoing)
    {
      if (isTutoNeeded)
      {
        boolean isTutorialBegun = TutorialUtils.hasTutorialBegun(this);
        // A tutorial that has already begun resumes in TutorialActivity, otherwise onboarding
        // starts; both receive GridActivity as the activity to open next.
        Class clazz = isTutorialBegun ? TutorialActivity.class : OnBoardingActivity.class;
        Intent intent = new Intent(this, clazz);
        // Retrieve filepath
        intent.setData(bootstrapIntent.getData());
        intent.putExtra("INTENT_KEY_MAIN_ACTIVITY", GridActivity.class);
        startActivity(intent);
      }
      else
      {
        Intent intent = new Intent(this, GridActivity.class);
        // Retrieve filepath
        intent.setData(bootstrapIntent.getData());
        startActivity(intent);
      }
    }
    else
    {
      Intent intent = new Intent(this, WhatsNewActivity.class);
      intent.putExtra("app_state_migration_number", 2);
      intent.setData(bootstrapIntent.getData());
      startActivity(intent);
    }

    // Unregistering here keeps a later connection event from dispatching again while the activity
    // finishes.
    MainThreadBus.eventBus.unregister(this);
    registeredOnBus = false;
    finish();
  }


}
