/*
 * Shows a banner that asks the user to try the pen, sign in, or activate their account, in either
 * a small or a large layout depending on width. onCreateView inflates both layout variants and
 * wires their buttons, and the first onLayoutChange points the shared unprefixed view fields at
 * one variant. displayBanner then picks a banner type from shared preferences, pen usage and
 * UserData, and show or hide updates the views. show and emailIsSent write through those shared
 * fields, so they depend on a layout pass having run first. Pen detection events and registration
 * results rerun displayBanner.
 */
package com.evtatec.nebo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.editing.PenDetectionEvent;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.SSORequest;
import com.evtatec.nebo.sso.UserData;
import com.squareup.otto.Subscribe;

public class UserFeedbackBannerFragment extends Fragment implements
    View.OnClickListener, View.OnLayoutChangeListener
{
  private static final String TAG = "UserFeedbackBannerFgmt";
  private static final boolean DBG = false;

  private View mView;
  private TextView mUserBannerText;
  private TextView mUserBannerTextSmall;
  private View mContentSmall;
  private View mButtonsViewSmall;
  private View mButtonsView;
  private Button mLaterButtonSmall;
  private Button mLaterButton;
  private Button mSsoPrimaryButtonSmall;
  private Button mSsoPrimaryButton;
  private Button mSsoSecondaryButtonSmall;
  private Button mSsoSecondaryButton;
  private TextView mUserBannerTextLarge;
  private View mContentLarge;
  private View mButtonsViewLarge;
  private Button mLaterButtonLarge;
  private Button mSsoPrimaryButtonLarge;
  private Button mSsoSecondaryButtonLarge;
  /**
   * Forces the first layout pass to pick a variant even when the bounds did not change; later
   * passes pick again only when the horizontal edges move.
   */
  private boolean mIsFirstLayout;

  private Context mContext;

  /**
   * Threshold in dp; onLayoutChange multiplies it by screen density, so at density 2.0 the switch
   * happens at 944 px.
   */
  private static final int SWITCH_LIMIT_LARGE_SMALL_BANNER = 472;

  /**
   * Passed to startSSOLogin; onActivityResult matches on it to refresh the banner after
   * registration.
   */
  public final static int USER_REGISTRATION_ACTIVITY_REQUEST_CODE = 10;

  private UserData mUserData;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    mContext = getContext();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Needed so onPenDetectionEvent is delivered; the matching unregister is in onDestroy.
    MainThreadBus.eventBus.register(this);

    mView = inflater.inflate(R.layout.user_feedback_banner_fragment, container, false);
    // Layout changes drive the choice between the small and large variants.
    mView.addOnLayoutChangeListener(this);

    mContentLarge = mView.findViewById(R.id.user_feedback_layout_large);
    mContentSmall = mView.findViewById(R.id.user_feedback_layout_small);

    mIsFirstLayout = true;

    mUserBannerTextSmall = (TextView) mView.findViewById(R.id.user_feedback_banner_text_small);
    mSsoPrimaryButtonSmall =
        (Button) mView.findViewById(R.id.user_feedback_banner_primary_button_small);
    mSsoPrimaryButtonSmall.setOnClickListener(this);
    mSsoSecondaryButtonSmall =
        (Button) mView.findViewById(R.id.user_feedback_banner_secondary_button_small);
    mSsoSecondaryButtonSmall.setOnClickListener(this);
    mLaterButtonSmall = (Button) mView.findViewById(R.id.user_feedback_banner_later_button_small);
    mButtonsViewSmall = mView.findViewById(R.id.user_feedback_banner_buttons_layout_small);
    mLaterButtonSmall.setOnClickListener(this);

    mUserBannerTextLarge = (TextView) mView.findViewById(R.id.user_feedback_banner_text_large);
    mSsoPrimaryButtonLarge =
        (Button) mView.findViewById(R.id.user_feedback_banner_primary_button_large);
    mSsoPrimaryButtonLarge.setOnClickListener(this);
    mSsoSecondaryButtonLarge =
        (Button) mView.findViewById(R.id.user_feedback_banner_secondary_button_large);
    mSsoSecondaryButtonLarge.setOnClickListener(this);
    mLaterButtonLarge =
        (Button) mView.findViewById(R.id.user_feedback_banner_later_button_large);
    mButtonsViewLarge = mView.findViewById(R.id.user_feedback_banner_buttons_layout_large);
    mLaterButtonLarge.setOnClickListener(this);

    return mView;
  }

  @Override
  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom)
  {
    // A dismissed banner or an activated account needs no layout work at all.
    boolean needToUpdateBanner = !SharedPrefUtils.isLaterButtonClicked(mContext) &&
        !UserData.getInstance().isAccountActivated(mContext);
    // The variant choice below reads only right, so only horizontal changes are worth a new pass.
    boolean windowSizeHasChanged = left != oldLeft || right != oldRight;
    if (!needToUpdateBanner ||
        (!mIsFirstLayout && !windowSizeHasChanged))
    {
      return;
    }
    float densityFactor = mContext.getResources().getDisplayMetrics().density;
    // With density 3.0 the limit is 1416 px, so right = 1080 selects the small layout.
    if (right < SWITCH_LIMIT_LARGE_SMALL_BANNER * densityFactor)
    {
      // Small screen size
      mContentSmall.setVisibility(View.VISIBLE);
      mContentLarge.setVisibility(View.GONE);
      // These aliases let show and emailIsSent work the same way whichever variant is visible.
      mUserBannerText = mUserBannerTextSmall;
      mSsoPrimaryButton = mSsoPrimaryButtonSmall;
      mSsoSecondaryButton = mSsoSecondaryButtonSmall;
      mLaterButton = mLaterButtonSmall;
      mButtonsView = mButtonsViewSmall;
    }
    else
    {
      // Large screen size
      mContentSmall.setVisibility(View.GONE);
      mContentLarge.setVisibility(View.VISIBLE);
      mUserBannerText = mUserBannerTextLarge;
      mSsoPrimaryButton = mSsoPrimaryButtonLarge;
      mSsoSecondaryButton = mSsoSecondaryButtonLarge;
      mLaterButton = mLaterButtonLarge;
      mButtonsView = mButtonsViewLarge;
    }
    // Must come after the aliases are set, because show writes through them.
    displayBanner();
    mIsFirstLayout = false;
  }

  @Override
  public void onDestroy()
  {
    MainThreadBus.eventBus.unregister(this);
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == USER_REGISTRATION_ACTIVITY_REQUEST_CODE)
    {
      // Sign-in state may have changed, so the banner is re-evaluated whatever the result code is.
      displayBanner();
    }
  }

  @Override
  public void onClick(View view)
  {
    if (view == mSsoPrimaryButtonLarge || view == mSsoPrimaryButtonSmall)
    {
      // The primary button starts SSO login in both the LOGIN and VALIDATE_EMAIL banners.
      RegistrationActivity.startSSOLogin(this, USER_REGISTRATION_ACTIVITY_REQUEST_CODE, getActivity());
    }
    else if (view == mSsoSecondaryButtonLarge || view == mSsoSecondaryButtonSmall)
    {
      // The resend request runs on a worker thread, and its result is posted back to the UI thread
      // because emailIsSent changes views.
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run()
        {
          try
          {
            final boolean success = SSORequest.reSendEmail(mContext);

            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run()
              {
                emailIsSent(success);
              }
            });
          }
          catch (Exception e)
          {
            // On an exception no result is posted, so the button keeps the sent, disabled state
            // set below.
            Log.e(TAG, e.getMessage(), e);
          }
        }
      });
      thread.start();
      // Marks the email as sent right away, disabling the button so it can't be tapped again; a
      // false result from the worker re-enables it.
      emailIsSent(true);
    }
    else if (view ==  mLaterButtonLarge || view == mLaterButtonSmall)
    {
      // Persisted flag read by onLayoutChange and displayBanner, so the banner stays hidden
      // afterwards.
      SharedPrefUtils.saveLaterButtonClicked(mContext, true);
      hide();
    }
  }


  @Subscribe
  public void onPenDetectionEvent(PenDetectionEvent event)
  {
    displayBanner();
  }

  /**
   * Checks run in order: dismissed → hide; pen never used → PEN; no user → LOGIN; account not
   * activated → fetch the account asynchronously. In that last case showBanner stays false, so the
   * banner hides at once and the callback may show VALIDATE_EMAIL later. An activated account also
   * ends in hide.
   */
  private void displayBanner()
  {
    mUserData = UserData.getInstance();
    boolean showBanner = false;
    UserBannerType userBannerType = UserBannerType.NONE;
    if (!SharedPrefUtils.isLaterButtonClicked(mContext))
    {
      if (!CommonUtils.isPenUsed(getContext()))
      {
        showBanner = true;
        userBannerType = UserBannerType.PEN;
      }
      else if (!mUserData.hasUser(mContext))
      {
        showBanner = true;
        userBannerType = UserBannerType.LOGIN;
      }
      else if (!mUserData.isAccountActivated(mContext))
      {
        SSORequest.getAccount(getContext(),
            new SSORequest.OnAccountReceivedListener()
            {
              @Override
              public void onAccountReceived(boolean success)
              {
                // A failed fetch leaves the banner hidden by the synchronous path.
                if (success)
                {
                  if (!mUserData.isAccountActivated(mContext))
                  {
                    show(UserBannerType.VALIDATE_EMAIL);
                  }
                  else
                  {
                    hide();
                  }
                }
              }

              // An invalid token likewise leaves the banner hidden.
              @Override
              public void onTokenInvalid()
              {
                // Do nothing.
              }
            });
      }
    }

    if (showBanner)
      show(userBannerType);
    else
      hide();
  }

  private void hide()
  {
    if (mView.getVisibility() != View.GONE)
    {
      mView.setVisibility(View.GONE);
    }
  }

  /**
   * Each banner case sets all four aliased views, so switching types leaves no stale buttons
   * visible.
   */
  private void show(UserBannerType userBannerType)
  {
    switch (userBannerType)
    {
      case PEN:
        mUserBannerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stylus, 0, 0, 0);
        mUserBannerText.setText(getString(R.string.banner_pen_message));
        mSsoPrimaryButton.setVisibility(View.GONE);
        mSsoSecondaryButton.setVisibility(View.GONE);
        mLaterButton.setVisibility(View.GONE);
        mButtonsView.setVisibility(View.GONE);
        break;
      case LOGIN:
        mUserBannerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signin, 0, 0, 0);
        mUserBannerText.setText(getString(R.string.banner_invite_sign_in));
        mSsoPrimaryButton.setVisibility(View.VISIBLE);
        mSsoPrimaryButton.setText(getString(R.string.sso_sign_in_button));
        mSsoSecondaryButton.setVisibility(View.GONE);
        mLaterButton.setVisibility(View.VISIBLE);
        mButtonsView.setVisibility(View.VISIBLE);
        break;
      case VALIDATE_EMAIL:
        mUserBannerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mail, 0, 0, 0);
        // Html.fromHtml renders markup in the string resource, with the user's mail address
        // formatted into it.
        mUserBannerText.setText(Html.fromHtml(getString(R.string.banner_activate_account,
            mUserData.getMail(mContext))));
        mSsoPrimaryButton.setVisibility(View.VISIBLE);
        mSsoPrimaryButton.setText(getString(R.string.sso_sign_in_button));
        mSsoSecondaryButton.setVisibility(View.VISIBLE);
        mSsoSecondaryButton.setText(getString(R.string.sso_resend_button));
        mLaterButton.setVisibility(View.VISIBLE);
        mButtonsView.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    mView.setVisibility(View.VISIBLE);
  }

  /**
   * Public, and called both from the click handler and from the worker's UI-thread callback.
   * Success shows the sent label and disables the button; failure restores the resend label and
   * enables it.
   */
  public void emailIsSent(boolean success)
  {
    if (success)
    {
      mSsoSecondaryButton.setText(getString(R.string.sso_sent_button));
      mSsoSecondaryButton.setEnabled(false);
    }
    else
    {
      mSsoSecondaryButton.setText(getString(R.string.sso_resend_button));
      mSsoSecondaryButton.setEnabled(true);
    }
  }

}
