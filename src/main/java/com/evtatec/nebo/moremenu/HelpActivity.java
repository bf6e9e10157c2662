/*
 * Hosts the side-navigation help fragment as the full content of a standalone activity. onCreate
 * builds a FrameLayout in code and gives it the container id. It adds the fragment only when the
 * fragment manager has none in that container yet, so a recreated activity reuses the restored
 * fragment instead of stacking a second one. Activity results are then handed straight to that
 * fragment.
 */
package com.evtatec.nebo.moremenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.FrameLayout;

import com.evtatec.nebo.R;
import com.evtatec.nebo.sidenavigation.SideNavigationHelpFragment;

/**
 * Activity wrapping the SideNavigationHelpFragment so that it can be started from the home screen More menu
 */
public class HelpActivity extends AppCompatActivity
{
  /**
   * Set in onCreate to either the restored fragment or a new one, and read by onActivityResult.
   */
  private SideNavigationHelpFragment mHelpFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
    setTitle(getResources().getString(R.string.help));

    final FrameLayout content = new FrameLayout(this);

    content.setId(R.id.help_fragment_container);
    setContentView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    final FragmentManager fm = getSupportFragmentManager();
    mHelpFragment = (SideNavigationHelpFragment) fm.findFragmentById(R.id.help_fragment_container);
    if (mHelpFragment == null)
    {
      mHelpFragment = new SideNavigationHelpFragment();
      final FragmentTransaction t = fm.beginTransaction();
      t.add(R.id.help_fragment_container, mHelpFragment);
      // commitNow runs the transaction synchronously, so the fragment is attached before onCreate
      // returns.
      t.commitNow();
    }

    // Turn on the Home/Up button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Forwards activity results to the help fragment
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    mHelpFragment.onActivityResult(requestCode, resultCode, data);
  }
}
