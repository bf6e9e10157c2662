/*
 * Runs the onboarding ViewPager. An inner adapter builds four pages from OnBoardingData, and each
 * page is an OnBoardingContentView whose buttons open the explanation tutorial or registration.
 * The main activity class and the skip-registration flag are read from the launching intent before
 * the adapter is created, because page construction reads them. On each page selection the new
 * page view gets onFocus and the previous one gets onBlur. If no pen has been used yet, a
 * pen-detection callback is posted to the main looper, so a listener set right after construction
 * still receives it.
 */
package com.evtatec.nebo.tutorial.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.activities.ExplanationActivity;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;
import com.evtatec.nebo.tutorial.data.OnBoardingData;
import com.evtatec.nebo.tutorial.indicators.CustomIconPagerAdapter;
import com.evtatec.nebo.tutorial.indicators.CustomPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnBoardingContentManager implements ViewPager.OnPageChangeListener
{
    public final static String INTENT_KEY_MAIN_ACTIVITY = "com.evtatec.nebo.MainActivity";

    private final Activity mActivity;
    private final Handler mUIHandler;
    private Class<?> mMainActivityClass;
    private final Button mOnBoardingSkipButton;
    private final ViewPager mPager;
    private final CustomPageIndicator mIndicator;
    private final OnBoardingAdapter mAdapter;
    private OnSmartPenDetectionListener mSmartPenDetectionListener;
    /**
     * The page view that last received onFocus. It is blurred when another page is selected, and
     * stays null until a page view has been found.
     */
    private AbstractOnBoardingView mLastOnBoardingView;
    /**
     * Read from the "skipRegistration" extra; when true, every page is built with the menu
     * enabled, even for a first launch without a stored user.
     */
    private boolean mForceSkipRegistration = false;

    public OnBoardingContentManager(Activity context, View view, Intent intent)
    {
        mActivity = context;
        mUIHandler = new Handler(mActivity.getMainLooper());

        // Comes back null if the extra is absent. It is handed to every page and passed on again,
        // under the same key, to the activity a page launches.
        mMainActivityClass = (Class<?>) intent.getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");
        mForceSkipRegistration = intent.getBooleanExtra("skipRegistration",false);

        mOnBoardingSkipButton = (Button) view.findViewById(R.id.onBoardingSkip);

        mAdapter = new OnBoardingAdapter(context);
        mPager = (ViewPager) view.findViewById(R.id.onBoardingViewPager);
        mPager.setAdapter(mAdapter);
        // Setting the limit to the page count, four, keeps every page instantiated, so the views
        // are built once and never recreated while swiping.
        mPager.setOffscreenPageLimit(mAdapter.getCount());
        mIndicator = (CustomPageIndicator) view.findViewById(R.id.onBoardingViewPagerIndicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(this);

        // sets at start the focus to first view
        View currentView = mPager.getChildAt(mPager.getCurrentItem());
        // fromView yields null when the pager has no child yet or the child is not an onboarding
        // page; in that case no page gets initial focus.
        AbstractOnBoardingView tutorialView = AbstractOnBoardingView.fromView(currentView);
        if (tutorialView != null)
        {
            mLastOnBoardingView = tutorialView;
            mLastOnBoardingView.onFocus(mActivity);
        }

        showSmartPenDetection();
    }

    /**
     * The callback is posted instead of called directly because the constructor runs before
     * setOnSmartPenDetectionListener can be called. Posting defers it until the current UI message
     * finishes. If no listener is set by then, nothing happens.
     */
    private void showSmartPenDetection()
    {
        if (! CommonUtils.isPenUsed(mActivity))
        {
            Runnable myRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    if (mSmartPenDetectionListener != null)
                    {
                        mSmartPenDetectionListener.onPenDetection();
                    }
                }
            };

            mUIHandler.post(myRunnable);
        }
    }

    public void setOnSkipClickListener(View.OnClickListener listener)
    {
        mOnBoardingSkipButton.setOnClickListener(listener);
    }

    public void setOnSmartPenDetectionListener(OnSmartPenDetectionListener listener)
    {
        mSmartPenDetectionListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        //do nothing
    }

    /**
     * The new page is focused before the old one is blurred. A child that is not an onboarding
     * view leaves mLastOnBoardingView unchanged.
     */
    @Override
    public void onPageSelected(int position)
    {
        View currentView = mPager.getChildAt(position);
        AbstractOnBoardingView tutorialView = AbstractOnBoardingView.fromView(currentView);
        if (tutorialView != null)
        {
            tutorialView.onFocus(mActivity);
            if (mLastOnBoardingView != null)
                mLastOnBoardingView.onBlur();
            mLastOnBoardingView = tutorialView;
        }
    }



    @Override
    public void onPageScrollStateChanged(int state)
    {
        //do nothing
    }

    /**
     * Base for the page views: initialize fills a page from its data, and onFocus and onBlur
     * default to doing nothing.
     */
    private static abstract class AbstractOnBoardingView extends FrameLayout
    {
        protected AbstractOnBoardingView(Context context)
        {
            super(context);
        }

        abstract void initialize(OnBoardingData data);

        public void onFocus(Context context)
        {
            // do nothing
        }

        public void onBlur()
        {
            // do nothing
        }

        public static AbstractOnBoardingView fromView(View view)
        {
            return (view instanceof AbstractOnBoardingView) ? (AbstractOnBoardingView) view : null;
        }
    }

    /**
     * An inner class, so it reads the manager's mActivity, mMainActivityClass and
     * mForceSkipRegistration. mActivity must already be assigned when it is constructed, since
     * fillDataSource reads string resources through it.
     */
    private class OnBoardingAdapter extends PagerAdapter implements CustomIconPagerAdapter
    {
        List<OnBoardingData> mItems;
        private boolean mIsFirstLaunch = true;
        private boolean mIsUser;

        public OnBoardingAdapter(Context context)
        {
            mIsUser = UserData.getInstance().hasUser(context);
            fillDataSource();
        }

        @Override
        public int getIconResId(int index)
        {
            return R.drawable.ic_tuto_active_step;
        }

        @Override
        public int getCount()
        {
            return mItems.size();
        }

        /**
         * The flag is ignored, so the limited count equals the full count of four.
         */
        @Override
        public int getCount(boolean pageLimited)
        {
            return getCount(); //no limit
        }

        /**
         * A new page view is created, added to the container and then filled from the item at that
         * position. The view also serves as the page key, which isViewFromObject matches by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            OnBoardingContentView onBoardingView = new OnBoardingContentView(mActivity, mMainActivityClass);
            container.addView(onBoardingView);
            OnBoardingData data = mItems.get(position);
            onBoardingView.initialize(data);
            return onBoardingView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        /**
         * The string-resource pattern is formatted with a language suffix and the step number. The
         * suffix comes from the resources' configuration locale: fr_FR gives "fr"; zh_CN and zh_TW
         * give "cn" and "tw"; any other Chinese country, for example zh_HK, falls back to "en".
         */
        private String onboardingImageNameForStep(int step)
        {
            String onboardingImagePattern = mActivity.getResources().getString(R.string.onboarding_page_picture);
            Locale currentLocale = mActivity.getResources().getConfiguration().locale;
            String imageSuffix = currentLocale.getLanguage().toLowerCase();
            if ("zh".equals(imageSuffix))
            {
                String country = currentLocale.getCountry().toLowerCase();
                if ("cn".equals(country) || "tw".equals(country))
                {
                    imageSuffix = country;
                }
                else
                {
                    imageSuffix = "en";
                }
            }
            return String.format(onboardingImagePattern, imageSuffix, step);
        }

        private void fillDataSource()
        {
            // mIsFirstLaunch starts true, so here the menu is enabled only when a user is stored
            // or skipping registration is forced.
            final boolean menuEnabled = !mIsFirstLaunch || mIsUser || mForceSkipRegistration;
            mItems = new ArrayList<>();
            // Only the first page has a title and text from resources; pages two to four pass
            // empty strings. menuEnabled goes to all four pages. The last page's fourth argument
            // is !menuEnabled, the only flag that differs from its neighbours: a new, unforced
            // user gets false on every page except true there.
            mItems.add(new OnBoardingData(mActivity.getResources().getString(R.string.onboarding_page1_title)
                    , mActivity.getResources().getString(R.string.onboarding_page1_text)
                    , onboardingImageNameForStep(1)
                    , false
                    , menuEnabled
                    , false));

            mItems.add(new OnBoardingData("", "", onboardingImageNameForStep(2), false, menuEnabled, true));
            mItems.add(new OnBoardingData("", "", onboardingImageNameForStep(3), false, menuEnabled, true));
            mItems.add(new OnBoardingData("", "", onboardingImageNameForStep(4), !menuEnabled, menuEnabled, true));
        }

        @Override
        public int prevButtonEnabledFrom()
        {
            return Integer.MAX_VALUE;
        }

        @Override
        public int nextButtonEnabledUntil()
        {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * A static class, so it keeps its own references to the activity and the main activity class.
     * The layout is inflated into this view in the constructor, which the lookups in initialize
     * depend on.
     */
    private static class OnBoardingContentView extends AbstractOnBoardingView
    {
        private final Activity mActivity;
        private final Handler mUIHandler;
        private Class<?> mMainActivityClass;

        public OnBoardingContentView(Activity context, Class<?> mainActivityClass)
        {
            super(context);
            mActivity = context;
            mMainActivityClass = mainActivityClass;
            mUIHandler = new Handler(context.getMainLooper());
            inflate(context, R.layout.tutorial_onboarding_view_content, this);
        }

        @Override
        public void initialize(OnBoardingData data)
        {
            // Both image views are filled whenever their id is not -1, but only one is shown,
            // chosen by getUseImageScale.
            ImageView viewNoScale = (ImageView) findViewById(R.id.onBoardingImageNoScale);
            int imageNoScaleID = data.getImageNoScale();
            if(imageNoScaleID != -1) {
                // Resources.getDrawable throws Resources.NotFoundException for an unknown id; the
                // null check covers only a null result.
                Drawable imageNoScale = getResources().getDrawable(imageNoScaleID);
                if(imageNoScale != null) {
                    viewNoScale.setImageDrawable(imageNoScale);
                }
            }
            viewNoScale.setVisibility(!data.getUseImageScale() ? VISIBLE : GONE);
            ImageView imageContent = (ImageView) findViewById(R.id.imgContent);
            int imageID = data.getImage();
            if(imageID != -1) {
                Drawable image = getResources().getDrawable(imageID);
                if(image != null) {
                    imageContent.setImageDrawable(image);
                }
            }
            imageContent.setVisibility(data.getUseImageScale() ? VISIBLE : GONE);

            TextView title = (TextView) findViewById(R.id.onBoardingTextTitle);
            title.setTypeface(data.getTitleFont());
            title.setText(data.getTitle());

            TextView subTitle = (TextView) findViewById(R.id.onBoardingTextSubTitle);
            subTitle.setTypeface(data.getSubTitleFont());
            subTitle.setText(data.getSubtitle());

            Button startTutorial = (Button) findViewById(R.id.onBoardingStartTutorial);
            startTutorial.setVisibility(data.getShowTutorialButton() ? VISIBLE : GONE);
            startTutorial.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    launchActivity(ExplanationActivity.class);
                }
            });

            Button signIn = (Button) findViewById(R.id.onBoardingSignIn);
            signIn.setVisibility(data.getShowSignInButton() ? VISIBLE : GONE);
            signIn.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(mActivity, RegistrationActivity.class);
                    // The request code comes back to the hosting activity's onActivityResult.
                    mActivity.startActivityForResult(intent, OnBoardingActivity.SSO_REQUESTED);
                }
            });

            Button startTutorial2 = (Button) findViewById(R.id.onBoardingStartTutorial2);
            // The sign-in button and this second tutorial button share the same flag, so they
            // appear and hide together.
            startTutorial2.setVisibility(data.getShowSignInButton() ? VISIBLE : GONE);
            startTutorial2.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    launchActivity(ExplanationActivity.class);
                }
            });
        }

        /**
         * The main activity class is forwarded under the key the manager reads from, with
         * ExplanationActivity as the return activity. finish() then removes the onboarding
         * activity, so pressing back from the new screen does not return to it.
         */
        private void launchActivity(Class activityClass) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtra("INTENT_KEY_MAIN_ACTIVITY", mMainActivityClass);
            intent.putExtra("INTENT_KEY_RETURN_ACTIVITY",
                    ExplanationActivity.class);

            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    /**
     * Invoked on the UI thread, once, after construction, and only when no pen had been used at
     * that time.
     */
    public interface OnSmartPenDetectionListener
    {
        void onPenDetection();
    }
}
