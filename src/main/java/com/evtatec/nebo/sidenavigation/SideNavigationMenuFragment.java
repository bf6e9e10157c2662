/*
 * Inflates the drawer's menu panel and wires its four entries. Settings and cloud settings go
 * through an ActionController built from the hosting activity each time the view is created. Help
 * and about are both placed in R.id.fragment_container through the fragment manager this fragment
 * belongs to.
 */
package com.evtatec.nebo.sidenavigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtatec.nebo.R;
import com.evtatec.nebo.moremenu.CloudSettingsActivity;
import com.evtatec.nebo.toolbar.ActionController;

/**
 * Secondary panel of the side drawer: settings, cloud settings, help and about. Help and about
 * open over this panel, in the drawer's fragment container, and Back closes them.
 */
public class SideNavigationMenuFragment extends Fragment
{
  private static final String   ABOUT_FRAGMENT_TAG      = "SIDE_NAVIGATION_ABOUT_FRAGMENT_TAG";

  private ActionController      mActionController;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Rebuilt with every new view, so it always holds the activity the panel is currently attached
    // to.
    mActionController = new ActionController(getActivity());
    // False because the container adds the returned view itself.
    View menuView = inflater.inflate(R.layout.side_nav_menu, container, false);

    menuView.findViewById(R.id.side_nav_menu_settings).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        mActionController.settings();
      }
    });

    menuView.findViewById(R.id.side_nav_menu_cloud).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        mActionController.showViewFromClass(CloudSettingsActivity.class, null);
      }
    });

    menuView.findViewById(R.id.side_nav_menu_help).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Added rather than replacing, so this panel stays below the help panel; the back-stack
        // entry is what lets Back pop it again.
        getFragmentManager().beginTransaction()
            .add(R.id.fragment_container, new SideNavigationHelpFragment(), SideNavigationHelpFragment.TAG)
            .addToBackStack(null)
            .commit();
      }
    });

    menuView.findViewById(R.id.side_nav_menu_about).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // About goes into the same container as help, under ABOUT_FRAGMENT_TAG.
        mActionController.about(getFragmentManager(), true, R.id.fragment_container, ABOUT_FRAGMENT_TAG);
      }
    });

    return menuView;
  }
}
