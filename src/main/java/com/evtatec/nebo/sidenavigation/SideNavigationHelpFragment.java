/*
 * Builds the help panel of the side navigation, where one button starts the tutorial through
 * ActionController and three others open URLs through DialogUtils. The user guide URL comes from
 * UserGuideHelper, and the FAQ and tips URLs come from string resources. A result for request code
 * 0 is turned into an intent for the activity class named in its "TargetActivityClass" extra,
 * which carries all returned extras, and is shown through the same ActionController.
 */
package com.evtatec.nebo.sidenavigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.moremenu.UserGuideHelper;
import com.evtatec.nebo.toolbar.ActionController;

public class SideNavigationHelpFragment extends Fragment
{
  public static final String    TAG                     = "SIDE_NAVIGATION_HELP_FRAGMENT_TAG";
  /**
   * The only request code onActivityResult handles; other codes fall through with nothing done.
   */
  private static final int      HELP_ACTIVITY_REQUEST_CODE = 0;

  private View                  mHelpView;
  private ActionController      mActionController;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);

    // Kept in a field because onActivityResult reuses it to show the returned activity.
    mActionController = new ActionController(getActivity());
    // Inflated with a null root, so it is not attached here and the layout root's params are not
    // resolved against a parent.
    mHelpView = inflater.inflate(R.layout.side_nav_help, null);
    // Captured once for the URL listeners, which build their links from this context.
    final Context context = getContext();

    View tutorialButton = mHelpView.findViewById(R.id.help_tutorial);
    tutorialButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        mActionController.launchTutorial();
      }
    });

    View userGuideButton = mHelpView.findViewById(R.id.help_user_guide);
    userGuideButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        DialogUtils.openUrl(context, UserGuideHelper.getUserGuideURL(context));
      }
    });

    View faqButton = mHelpView.findViewById(R.id.help_faq);
    faqButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.openUrl(context, getResources().getString(R.string.help_faq));
      }
    });

    View tipsButton = mHelpView.findViewById(R.id.help_tips_tricks);
    tipsButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        DialogUtils.openUrl(context, getResources().getString(R.string.help_tips));
      }
    });

    return mHelpView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode)
    {
      case HELP_ACTIVITY_REQUEST_CODE:
        // A null result carries no target class, so nothing is shown.
        if (data != null)
        {
          Class<?> classActivity = (Class<?>) data.getSerializableExtra("TargetActivityClass");
          // Targets the class from the result and copies every extra from the returned intent onto
          // it before handing it to ActionController.
          Intent sharedIntent = new Intent(this.getContext(), classActivity);
          sharedIntent.putExtras(data);
          mActionController.showViewFromClass(classActivity, sharedIntent);
        }
        break;

      default:
        break;
    }
  }
}
