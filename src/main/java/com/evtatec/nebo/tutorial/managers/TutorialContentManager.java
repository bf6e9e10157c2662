/*
 * Drives a paged tutorial screen: a ViewPager whose pages each pair an example ink view with a
 * training view, an icon indicator, and skip and go-to-app buttons. The constructor builds the
 * adapter, which creates one content view model per step and one page view per step, then starts a
 * background thread. That thread runs initState, which restores the saved and unlocked step
 * indices and scrolls there. Anything touching views from that thread or from view-model callbacks
 * is posted to one main-looper Handler, whose FIFO order keeps the refreshes, scrolls and focus
 * calls in sequence. Page selection focuses the new page, blurs the old one and stores the step.
 */
package com.evtatec.nebo.tutorial.managers;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.events.ITutorialContentViewModelEvent;
import com.evtatec.nebo.tutorial.events.ITutorialViewModelEvent;
import com.evtatec.nebo.tutorial.indicators.CustomIconPagerAdapter;
import com.evtatec.nebo.tutorial.indicators.CustomPageIndicator;
import com.evtatec.nebo.tutorial.models.TutorialContentViewModel;
import com.evtatec.nebo.tutorial.models.TutorialViewModel;
import com.evtatec.nebo.tutorial.pagers.CustomViewPager;
import com.evtatec.nebo.tutorial.replay.DoubleTapGestureProcessor;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.nebo.tutorial.views.ScreenTooSmallView;
import com.evtatec.nebo.tutorial.views.TutorialContentTipView;
import com.evtatec.nebo.tutorial.views.TutorialRecoView;
import com.evtatec.snt.core.tutorial.ITutorialAnimationListener;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the page-change listener through the indicator rather than the pager, so
 * selections arrive via mIndicator.
 */
public class TutorialContentManager implements ViewPager.OnPageChangeListener {
    public static final String INTENT_KEY_CAME_BACK_DESCRIPTION = "cameBackDescription";
    public static final String INTENT_KEY_CAME_BACK_TITLE = "cameBackTitle";
    public static final String INTENT_KEY_SHOW_SKIP_REGISTRATION = "skipRegistration";

    private final Activity mTutorialActivity;
    /*UI components*/
    private final CustomPageIndicator mIndicator;
    private final Button mTutorialSkipButton;
    /**
     * Shown together with mProgressLayout hidden by hideBlockingGrid, once a page is selected or
     * initState finds the saved step is 0.
     */
    RelativeLayout mContentLayout;
    FrameLayout mProgressLayout;
    private final Button mTutorialAppButton;
    private final CustomViewPager mPager;
    private final Handler mUIHandler;
    private final TutorialAdapter mAdapter;
    /**
     * The page that last received onFocus; it is blurred when another page gains focus and cleared
     * by reset.
     */
    private AbstractTutorialView mLastTutorialView;
    /*Listeners*/
    private OnCameBackListener mCameBackListener;

    private boolean mIsTutorialLaunchedAtStartup = false;
    /**
     * Read from the intent extra and used by goToApp as the activity to start when leaving the
     * tutorial.
     */
    private Class<?> mMainActivityClass;
    private ScreenTooSmallView mLinks;

    public TutorialContentManager(Activity tutoActivity, View view, Intent intent, List<String> resourcesPath, boolean isTutorialLaunchedAtStartup) {
        mTutorialActivity = tutoActivity;
        // Given before the init thread, which reads it, starts.
        mIsTutorialLaunchedAtStartup = isTutorialLaunchedAtStartup;
        // Single main-thread Handler shared with the adapter, so every runnable posted from the
        // init thread or a callback runs in the order it was posted.
        mUIHandler = new Handler(mTutorialActivity.getMainLooper());

        mMainActivityClass = (Class) intent.getSerializableExtra("INTENT_KEY_MAIN_ACTIVITY");

        /* Content Layout */
        mTutorialSkipButton = (Button) view.findViewById(R.id.tutorialSkip);
        mTutorialAppButton = (Button) view.findViewById(R.id.tutorialGoToApp);
        mContentLayout = (RelativeLayout) view.findViewById(R.id.tutorialContentLayout);
        mProgressLayout = (FrameLayout) view.findViewById(R.id.tutorialWheelLayout);
        mLinks = (ScreenTooSmallView) view.findViewById(R.id.tooSmallLinks);
        mPager = (CustomViewPager) view.findViewById(R.id.tutorialViewPager);

        // The adapter builds every step's view model, creates the saved step's view right away and
        // posts creation of the others.
        mAdapter = new TutorialAdapter(mTutorialActivity, resourcesPath);
        mPager.setAdapter(mAdapter);
        // The offscreen limit equals the step count, so the pager keeps every page attached and
        // getChildAt can reach any page.
        mPager.setOffscreenPageLimit(mAdapter.getNumberOfSteps());

        mIndicator = (CustomPageIndicator) view.findViewById(R.id.tutorialViewPagerIndicator);
        mIndicator.setViewPager(mPager);
        // The indicator forwards page selections to this manager's onPageSelected.
        mIndicator.setOnPageChangeListener(this);


        // initState runs off the main thread and posts its view work. Its focus runnable is posted
        // after the refresh and scroll runnables that initState posts, so when it runs,
        // getCurrentItem already reflects the restored step.
        Thread init = new Thread(new Runnable() {
            @Override
            public void run() {
                mAdapter.initState();

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Focuses the page at the current item without blurring anything, since no
                        // page has been focused yet.
                        View currentView = mPager.getChildAt(mPager.getCurrentItem());
                        final AbstractTutorialView tutorialView = AbstractTutorialView.fromView(currentView);
                        if (tutorialView != null) {
                            mLastTutorialView = tutorialView;
                            mLastTutorialView.onFocus(mTutorialActivity);
                        }
                    }
                };
                mUIHandler.post(myRunnable);
            }
        });

        init.start();


        // Skip registration ?
        final boolean showSkipRegistration = intent.getBooleanExtra("INTENT_KEY_SHOW_SKIP", false);

        // The skip button is only made visible here; when the extra is false or absent it keeps
        // the layout's own visibility.
        if (showSkipRegistration) {
            mTutorialSkipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void finalize() {
        // When the manager is collected, the adapter and its view models are released through the
        // adapter's reset.
        if (mAdapter != null) {
            mAdapter.reset();
        }
    }


    public void setOnSkipClickListener(View.OnClickListener listener) {
        mTutorialSkipButton.setOnClickListener(listener);
    }

    public void setOnCameBackListener(OnCameBackListener listener) {
        mCameBackListener = listener;
    }

    public void setOnGoToAppClickListener(View.OnClickListener listener) {
        mTutorialAppButton.setOnClickListener(listener);
    }

    public void setOnScreenTooSmallClickListener(ScreenTooSmallView.OnScreenTooSmallEventListener listener) {
        mLinks.setOnScreenTooSmallEventListener(listener);
    }

    /**
     * Looks up the pager child at the selected index and, if it is a tutorial page, focuses it
     * before blurring the previous one. A non-tutorial child leaves mLastTutorialView unchanged.
     */
    @Override
    public void onPageSelected(int location) {
        View view = mPager.getChildAt(location);
        AbstractTutorialView tutorialView = AbstractTutorialView.fromView(view);
        if (tutorialView != null) {
            tutorialView.onFocus(mTutorialActivity);

            if (mLastTutorialView != null) {
                mLastTutorialView.onBlur();
            }

            mLastTutorialView = tutorialView;
        }

        // The adapter then syncs the view model to the page, the loading layer is removed, and the
        // index is saved for the next launch.
        mAdapter.onPageSelected(location);
        hideBlockingGrid();
        TutorialUtils.setTutorialStep(mTutorialActivity, location);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Posted so it can also be called from the init thread inside initState.
     */
    private void hideBlockingGrid() {
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                mProgressLayout.setVisibility(View.INVISIBLE);
                mContentLayout.setVisibility(View.VISIBLE);
            }
        };
        this.mUIHandler.post(myRunnable);
    }

    public boolean isTutorialLaunchedAtStartup() {
        return mIsTutorialLaunchedAtStartup;
    }

    /**
     * initState reads this flag on the init thread to decide whether to show the came-back popup,
     * and showComeBackPopup clears it.
     */
    public void setIsTutorialLaunchedAtStartup(boolean isTutorialLaunchedAtStartup) {
        mIsTutorialLaunchedAtStartup = isTutorialLaunchedAtStartup;
    }

    /**
     * Releases every page and then the adapter. Afterwards mAdapter's view models are null, so the
     * pager pages cannot be rebound without a new manager.
     */
    public void reset() {


        for (int i = 0; i < mPager.getChildCount(); i++) {
            // The cast holds because the adapter only ever adds TutorialContentView instances to
            // the pager.
            TutorialContentView tutorialView = (TutorialContentView) mPager.getChildAt(i);
            tutorialView.reset();
        }

        if (mAdapter != null) {
            mAdapter.reset();
        }
        mLastTutorialView = null;

    }


    /**
     * Invoked on the main thread by the adapter's showComeBackPopup when the tutorial was launched
     * at startup and is not yet finished.
     */
    public interface OnCameBackListener {
        void onCameBack();
    }


    //===========================================================
    // Views
    //===========================================================
    public static class TutorialContentView extends AbstractTutorialView implements ITutorialContentViewModelEvent, ITutorialAnimationListener {
        /**
         * One tutorial page: it shows the step title and an example view that replays a double
         * tap, and a training view where the user writes. Its view model reports step results back
         * through stepValidated, stepError and resetStep.
         */
        private final Context mContext;
        private Handler mUIHandler;
        private TutorialRecoView mTutoExampleView;
        private TutorialRecoView mTutoTrainingView;
        private TutorialContentViewModel mTutorialContentViewModel;
        private FloatingActionButton mCheckMarkButton;
        private TextView mTitleTextView;

        /**
         * -1 means no drawable: getDrawable then returns null and onFocus clears the image.
         */
        private int mDrawableId = -1;
        private ImageView mDrawableView;
        private Drawable mDrawable;

        private FrameLayout mTutoTrainingViewLayout;
        private TutorialContentTipView mTutoTipLayout;

        /**
         * Set through setHideTrainingZone; when true, setTutorialContentViewModel skips the
         * initial tip.
         */
        private boolean mHideTrainingZone = false;
        private boolean mHideTitle = false;

        /* Training Zone */
        private TutorialContentTipView mTipView;

        /**
         * Replays the double tap gesture on the example view
         */
        private DoubleTapGestureProcessor mReplayGestureProcessor;


        /**
         * The three XML-style constructors inflate the layout and then call initialize. The
         * drawable-id constructor only inflates, so its caller must call initialize.
         */
        public TutorialContentView(Context context) {
            super(context);
            mContext = context;
            mUIHandler = new Handler(context.getMainLooper());
            inflate(context, R.layout.tutorial_view_learn, this);
            initialize(context);
        }

        public TutorialContentView(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            mContext = context;
            mUIHandler = new Handler(context.getMainLooper());
            inflate(context, R.layout.tutorial_view_learn, this);
            initialize(context);
        }

        public TutorialContentView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            mContext = context;
            mUIHandler = new Handler(context.getMainLooper());
            inflate(context, R.layout.tutorial_view_learn, this);
            initialize(context);
        }

        /**
         * Used by the adapter's createView, which calls initialize itself before binding a view
         * model.
         */
        public TutorialContentView(Context context, int drawableId) {
            super(context);
            mContext = context;
            mDrawableId = drawableId;
            mUIHandler = new Handler(context.getMainLooper());
            inflate(context, R.layout.tutorial_view_learn, this);
        }

        private void initialize(Context context) {

            // Looks up the child views from the inflated layout, and must run before any method
            // that touches them.
            mDrawableView = ((ImageView) findViewById(android.R.id.content));
            mTutoExampleView = (TutorialRecoView) findViewById(R.id.edition_view_top);
            mTutoTrainingViewLayout = (FrameLayout) findViewById(R.id.tutorial_learn_training_bottom_layout);
            mTutoTrainingView = (TutorialRecoView) findViewById(R.id.edition_view_bottom);
            mCheckMarkButton = (FloatingActionButton) findViewById(R.id.tutorial_learn_background_check_mark_button);

            mTitleTextView = (TextView) findViewById(R.id.tutorial_learn_overall_title_label);
            mTutoTipLayout = (TutorialContentTipView) findViewById(R.id.tutorial_learn_training_tips_layout);
            mTipView = (TutorialContentTipView) findViewById(R.id.tutorial_learn_training_tips_layout);

            Typeface tf = FontManager.getTypeface("Source Sans Pro");
            mTitleTextView.setTypeface(tf);


            // The check-mark button advances the tutorial through the bound view model, so a model
            // must be set before the button can be clicked.
            mCheckMarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTutorialContentViewModel.scrollToNextStep();
                }
            });

            // The example view is read-only and replays the double-tap animation, unlike the
            // training view where the user writes.
            mTutoExampleView.setEnableWriting(false);
            mTutoExampleView.setShowBackground(true);
            mTutoExampleView.setEnableDoubleTapAnimation(true);
            mReplayGestureProcessor = new DoubleTapGestureProcessor();
        }

        /**
         * Sets the title from the model's current state; with no model or no state the text is
         * left as is.
         */
        private void updateUI() {
            if (mTutorialContentViewModel != null && mTutorialContentViewModel.getTutorialState() != null) {
                mTitleTextView.setText(mTutorialContentViewModel.getTutorialState().getStateTitle());
            }
        }

        /**
         * Cases: (false,false), the initial tip, allows writing and hides the check mark;
         * (true,true) blocks writing and shows the check mark; (true,false) allows writing again
         * and hides the check mark. The tip content is read here on the caller's thread and shown
         * on the main thread.
         */
        private void showTip(final boolean stepValidated, final boolean success) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Writing is blocked only when the step is both validated and successful.
                    mTutoTrainingView.setEnableWriting(!stepValidated || !success);
                    mCheckMarkButton.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
                }
            });

            /* tips come from the current state; the background color shows success or failure */
            TutorialState tutorialState = mTutorialContentViewModel.getTutorialState();

            // The tip content comes from the model's current state, so showTip requires a bound
            // model.
            final List<String> imageNames = tutorialState.getTipsImageNames();
            final String title = this.mContext.getResources().getString(R.string.tutorial_tips_title);
            final List<String> description = tutorialState.getTipsTexts();
            final Resources res = this.getResources();

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    mTipView.showTip(mContext, imageNames, title, description);

                    // Only a validated step colors the tip. The background animates from its
                    // current color to the success or failure color over 400 ms, which needs the
                    // background to be a ColorDrawable.
                    if (stepValidated) {
                        ColorDrawable cd = (ColorDrawable) mTipView.getBackground();
                        int colorFrom = cd.getColor();
                        int colorTo = success ? res.getColor(R.color.tuto_tips_success) : res.getColor(R.color.tuto_tips_failure);
                        int duration = 400;

                        AnimatorSet set = new AnimatorSet();

                        // Animates the backgroundColor property through ArgbEvaluator, which
                        // interpolates each ARGB channel between the two colors.
                        ObjectAnimator animator = ObjectAnimator.ofObject(mTipView, "backgroundColor", new ArgbEvaluator(), colorFrom, colorTo).setDuration(duration);
                        set.playSequentially(animator);

                        set.start();
                    }
                }
            };
            mUIHandler.post(myRunnable);
        }

        /**
         * Posted like showTip, so a reset queued after a tip runs after it.
         */
        private void resetTip() {
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    mTipView.reset();
                }
            };
            mUIHandler.post(myRunnable);
        }

        //===========================================================
        // Layout Hiding
        //===========================================================
        public void setHideTitle(boolean hideTitle) {
            // The flag is stored at once while the visibility change is posted to the main thread.
            mHideTitle = hideTitle;

            final int visibility = mHideTitle ? View.GONE : View.VISIBLE;

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    mTitleTextView.setVisibility(visibility);
                }
            };
            mUIHandler.post(myRunnable);
        }

        public boolean isHideTrainingZone() {
            return mHideTrainingZone;
        }

        public void setHideTrainingZone(boolean hideTrainingZone) {
            // The training view and its surrounding layout are hidden together. GONE also removes
            // them from the layout.
            mHideTrainingZone = hideTrainingZone;
            final int visibility = mHideTrainingZone ? View.GONE : View.VISIBLE;
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    mTutoTrainingView.setVisibility(visibility);
                    mTutoTrainingViewLayout.setVisibility(visibility);
                }
            };
            mUIHandler.post(myRunnable);
        }

        public void setHideTipZone(boolean hideTipZone) {
            final int visibility = hideTipZone ? View.GONE : View.VISIBLE;
            // Weight 0 gives the tip zone no share of the parent LinearLayout's spare space when
            // it is hidden, and weight 1 restores it. The layout params must be
            // LinearLayout.LayoutParams.
            final int weight = hideTipZone ? 0 : 1;

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTutoTipLayout.getLayoutParams();
                    params.weight = weight;
                    mTutoTipLayout.setVisibility(visibility);
                }
            };
            mUIHandler.post(myRunnable);
        }

        //===========================================================
        // Setters Getters
        //===========================================================
        public void setTutorialContentViewModel(TutorialContentViewModel tutorialContentViewModel) {
            // Order matters: the title is filled, both reco views are bound and loaded, this view
            // is registered for step events, the initial tip is shown, and then this view is added
            // as an animation listener. Passing null only clears the field.
            mTutorialContentViewModel = tutorialContentViewModel;
            if (mTutorialContentViewModel != null) {

                updateUI();

                // isReady only checks that the model is non-null, which the enclosing check
                // already ensures.
                if (isReady()) {
                    mTutorialContentViewModel.bindAndLoad(mTutoExampleView, mTutoTrainingView);
                    mTutorialContentViewModel.setTutorialContentViewModelEvent(this);
                    if (!isHideTrainingZone()) {
                        showTip(false, false);
                    }
                }
                // The animation listener is added after binding so animationStarted can find the
                // example view ready.
                if (mTutorialContentViewModel != null) {
                    mTutorialContentViewModel.addAnimationListener(this);
                }
            }
        }

        public TutorialRecoView getTutoExampleView() {
            return mTutoExampleView;
        }

        private boolean isReady() {
            return mTutorialContentViewModel != null;
        }

        /**
         * Returns null when the id is -1 or the resource is not found. The exception is printed
         * rather than thrown.
         */
        private Drawable getDrawable(Context context) {
            Drawable result = null;
            try {
                if (mDrawableId != -1) {
                    result = context.getResources().getDrawable(mDrawableId);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onFocus(Context context) {
            super.onFocus(context);

            // The drawable is reloaded on each focus; with id -1 this sets a null image, which
            // clears the view.
            if (this.mDrawableView != null) {
                mDrawable = getDrawable(context);
                this.mDrawableView.setImageDrawable(mDrawable);
            }
        }

        @Override
        public void onBlur() {
            super.onBlur();
        }


        /**
         * Validation success and failure differ only in the color and check-mark arguments given
         * to showTip.
         */
        @Override
        public void stepValidated() {
            showTip(true, true);
        }

        @Override
        public void stepError() {
            showTip(true, false);
        }

        /**
         * Runs on the caller's thread, unlike showTip, so it must be called on the main thread;
         * only the tip reset is posted.
         */
        @Override
        public void resetStep() {
            mCheckMarkButton.setVisibility(View.INVISIBLE);
            mTutoTrainingView.setEnableWriting(true);
            resetTip();
        }

        @Override
        protected void finalize() {
            reset();
        }

        public void reset() {

            // Stopping the replay is posted so it runs on the main thread after any pending
            // animationStarted runnable.
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    mReplayGestureProcessor.stop();
                }
            };
            mUIHandler.post(myRunnable);

            // The listener is removed before the model is reset, and the field is nulled last, so
            // no later animation callback reaches this view.
            if (mTutorialContentViewModel != null) {
                mTutorialContentViewModel.removeAnimationListener(this);
            }


            if (mTutorialContentViewModel != null) {
                mTutorialContentViewModel.reset();
            }
            // After this the page needs a new setTutorialContentViewModel before its check-mark
            // button or showTip can be used.
            mTutorialContentViewModel = null;
        }


        /**
         * Attaches the example view to the gesture processor and starts the replay at posX, posY
         * on the main thread. Nothing is posted when there is no example view.
         */
        @Override
        public void animationStarted(final float durationOfTap, final float durationBetweenTaps, final float posX, final float posY) {
            final TutorialRecoView exampleView = getTutoExampleView();
            if (exampleView != null) {
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mReplayGestureProcessor.addDoubleTapPanel(exampleView);
                        mReplayGestureProcessor.start(posX, posY);
                    }
                };
                mUIHandler.post(myRunnable);
            }
        }

        /**
         * Stops the replay on the main thread, queued after any start posted before it.
         */
        @Override
        public void animationStopped() {
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    mReplayGestureProcessor.stop();
                }
            };
            mUIHandler.post(myRunnable);
        }
    }

    /**
     * Base for pager pages, with focus and blur hooks that do nothing by default and are
     * overridden by TutorialContentView.
     */
    private static abstract class AbstractTutorialView extends FrameLayout {
        public AbstractTutorialView(Context context) {
            super(context);
        }

        public AbstractTutorialView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public AbstractTutorialView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void onFocus(Context context) {

        }

        public void onBlur() {
        }

        /**
         * Returns null for null or for any view that is not a tutorial page, so callers only need
         * a null check.
         */
        public static AbstractTutorialView fromView(View view) {
            return view instanceof AbstractTutorialView ? ((AbstractTutorialView) view) : null;
        }

    }

    //===========================================================
    // adapter
    //===========================================================
    private class TutorialAdapter extends PagerAdapter implements CustomIconPagerAdapter, ITutorialViewModelEvent {

        /**
         * Set in the constructor and nulled by reset. Posted runnables and initState check it for
         * null to detect a reset.
         */
        private TutorialViewModel mTutorialViewModel;
        private ArrayList<TutorialContentViewModel> mTutorialContentViewModels;
        private List<TutorialContentView> mTutorialContentViews;

        /**
         * Not set to true in the code shown here, so the first-scroll activation in onPageSelected
         * runs only if something else sets it.
         */
        private boolean mViewFirstScroll;
        /**
         * True when the tutorial was launched at startup and is not finished; showComeBackPopup
         * clears it so the popup fires once.
         */
        private boolean mShowFinishedTutorialPopup = false;

        /**
         * Page limit for getCount; setCutOffPage maps a negative value to Integer.MAX_VALUE,
         * meaning no limit.
         */
        private int mCutOffPage;
        private Context mContext;
        /**
         * Per-step states from the last main-thread refresh; null until the first refresh posted
         * by updateStatesCache runs.
         */
        private List<TutorialStateInfo> mStatesInfo;

        /**
         * The view-model list holds one entry per step at each index. The view list is created
         * with null entries and filled by createView, either right away or through posted
         * runnables.
         */
        public TutorialAdapter(Context context, List<String> resourcesPath) {
            super();
            mContext = context;
            mTutorialViewModel = new TutorialViewModel(context, this, resourcesPath);

            mTutorialContentViewModels = new ArrayList<>(getNumberOfSteps());
            mTutorialContentViews = new ArrayList<>(getNumberOfSteps());

            int numberOfSteps = mTutorialViewModel.getNumberOfStates();
            // The saved step is clamped to the last index. For example, a saved step of 7 with 5
            // steps becomes 4.
            int lastTutorialStep = TutorialUtils.getTutorialStep(mContext);

            // Avoid outside bounds accesses
            lastTutorialStep = Math.min(lastTutorialStep, numberOfSteps - 1);

            // Create view models for all steps; views are filled in afterwards
            for (int position = 0; position < numberOfSteps; position++) {
                final TutorialContentViewModel tutoContentViewModel = mTutorialViewModel.createTutorialContentViewModel(position);
                mTutorialContentViewModels.add(tutoContentViewModel);
                mTutorialContentViews.add(null);
            }

            // Create the view of the last visited step right away
            createView(lastTutorialStep);


            // Every other page is created in its own main-thread message, and all of these are
            // posted before the init thread starts. They therefore run before the state refresh
            // that first makes getCount non-zero.
            for (int position = 0; position < numberOfSteps; position++) {
                // Don't create last view here since it is already created
                if (position == lastTutorialStep) {
                    continue;
                }
                // Create other views later on the UI thread
                final int finalPosition = position;
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // reset nulls mTutorialViewModel, so a creation still queued after a reset
                        // does nothing.
                        if (mTutorialViewModel != null) { // the adapter may have been reset meanwhile
                            createView(finalPosition);
                        }
                    }
                };

                mUIHandler.post(myRunnable);
            }
        }

        private void createView(int position) {
            // Passes -1 for no drawable. This constructor skips initialize, so it is called
            // explicitly before binding the step's view model.
            TutorialContentView tutorialView = new TutorialContentView(mContext, -1);
            mTutorialContentViews.set(position, tutorialView);
            tutorialView.initialize(mContext);
            tutorialView.setTutorialContentViewModel(mTutorialContentViewModels.get(position));
        }

        public int getNumberOfSteps() {
            return mTutorialViewModel.getNumberOfStates();
        }

        /**
         * Runs on the init thread, so all view changes it causes are posted. Nothing happens if
         * the tutorial did not load.
         */
        private void initState() {
            if (mTutorialViewModel != null && mTutorialViewModel.getTutorial() != null) {

                /*Keep indices within bounds*/
                int numberOfStates = mTutorialViewModel.getNumberOfStates();
                int tutorialStateIndex = TutorialUtils.getTutorialStep(mContext);
                int unlockedTutorialStateIndex = TutorialUtils.getUnlockedTutorialStep(mContext);

                // Clamps the unlocked index to the step count and the current step to the last
                // index. With 5 steps, an unlocked index of 7 becomes 5 and a saved step of 9
                // becomes 4.
                int cutOff = Math.min(unlockedTutorialStateIndex, numberOfStates);
                unlockedTutorialStateIndex = cutOff;
                tutorialStateIndex = Math.min(tutorialStateIndex, numberOfStates - 1);

                final boolean isTutorialFinished = TutorialUtils.isTutorialFinished(mContext);
                // The came-back popup is wanted only when launched at startup and the tutorial is
                // not yet finished.
                mShowFinishedTutorialPopup = !isTutorialFinished && mIsTutorialLaunchedAtStartup;

                // Unlocking runs before validCurrentStep, so the posted state refresh and page
                // count already include the unlocked steps.
                mTutorialViewModel.unlockStateFromIndex(unlockedTutorialStateIndex);
                validCurrentStep();

                if (mTutorialViewModel != null) { // mTutorialViewModel can be null after reset
                    mTutorialViewModel.changeCurrentState(tutorialStateIndex, true);
                }

                // Scrolls only when the pager is not already on the model's current index. The
                // scroll is posted, and its page selection then hides the loading layer.
                if (mPager != null && mPager.getCurrentItem() != mTutorialViewModel.getCurrentTutorialIndex()) {
                    scrollToStep(tutorialStateIndex);
                }

                if (isTutorialFinished) {
                    mTutorialViewModel.markTutorialAsDone();
                }

                // At step 0 the pager already sits on that page, so no selection event follows.
                // The loading layer is hidden and the popup shown directly here.
                if (tutorialStateIndex == 0) {
                    hideBlockingGrid();
                    if (mShowFinishedTutorialPopup) {
                        showComeBackPopup();
                    }
                }
            }
        }

        @Override
        public int getIconResId(int index) {

            // Active and unlocked steps use the active icon, achieved steps use the unlocked icon,
            // and locked or any other state uses the locked icon. mStatesInfo must have been
            // refreshed before the indicator asks.
            TutorialStateInfo state = mStatesInfo.get(index);

            return state == TutorialStateInfo.STATE_INFO_ACTIVE ? R.drawable.ic_tuto_active_step :
                    state == TutorialStateInfo.STATE_INFO_UNLOCKED ? R.drawable.ic_tuto_active_step :
                            state == TutorialStateInfo.STATE_INFO_ACHIEVED ? R.drawable.ic_tuto_unlocked_step :
                                    state == TutorialStateInfo.STATE_INFO_ACHIEVED_AND_ACTIVE ? R.drawable.ic_tuto_unlocked_step :
                                            state == TutorialStateInfo.STATE_INFO_LOCKED ? R.drawable.ic_tuto_locked_step :
                                                    R.drawable.ic_tuto_locked_step;
        }

        @Override
        public int getCount() {
            // Until the refresh that updateStatesCache posts runs, mStatesInfo is null or
            // mCutOffPage is 0, so the pager shows no pages.
            return mStatesInfo != null ? Math.min(mCutOffPage, mStatesInfo.size()) : 0;
        }

        @Override
        public int getCount(boolean cutOff) {
            // With cutOff false this returns every step, including locked ones, while still giving
            // 0 before the first refresh.
            return cutOff ? getCount() : mStatesInfo != null ? mStatesInfo.size() : 0;
        }

        public void setCutOffPage(int cutOff) {
            // For example, a cut-off of -1 becomes Integer.MAX_VALUE, so getCount is simply
            // mStatesInfo.size().
            mCutOffPage = cutOff < 0 ? Integer.MAX_VALUE : cutOff;
        }

        @Override
        public int prevButtonEnabledFrom() {
            return 0;
        }

        @Override
        public int nextButtonEnabledUntil() {
            // Returns the index of the last step before the first locked one. [ACHIEVED, ACTIVE,
            // LOCKED] gives 1, and an empty list or a locked first step gives 0.
            int result = 0;
            final int count = mStatesInfo != null ? mStatesInfo.size() : 0;
            for (int i = 0; i < count; i++) {
                if (mStatesInfo.get(i) == TutorialStateInfo.STATE_INFO_LOCKED) {
                    break;
                }
                result = i;
            }
            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            TutorialStateInfo infos = mStatesInfo.get(position);

            if (infos == TutorialStateInfo.STATE_INFO_LOCKED) {
                // this state is locked

            }

            // Returns the prebuilt view for the position rather than creating one; every page view
            // is reused across instantiate and destroy.
            TutorialContentView tutorialView = mTutorialContentViews.get(position);
            collection.addView(tutorialView);

            // A view that already holds focus when reattached gets onFocus again so its drawable
            // is reloaded.
            if (tutorialView.hasFocus()) {
                tutorialView.onFocus(mContext);
            }

            return tutorialView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        /**
         * Identity comparison works because instantiateItem returns the view itself as the page
         * key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Refreshes the page states and the go-to-app button; both changes are posted to the main
         * thread.
         */
        @Override
        public void validCurrentStep() {
            this.updateStatesCache();
            showOrHideGoToAppButton();
        }

        private void updateStatesCache() {
            // Read on the calling thread, possibly the init thread, and only published to
            // mStatesInfo inside the posted runnable.
            final List<TutorialStateInfo> newStatesInfo = mTutorialViewModel.statesInfo();

            int lastStateIndex = 0;

            // Relies on the TutorialStateInfo ordinal order, in which every non-locked state comes
            // before STATE_INFO_LOCKED.
            for (final TutorialStateInfo statesInfo : newStatesInfo) {
                if (statesInfo.ordinal() < TutorialStateInfo.STATE_INFO_LOCKED.ordinal()) {
                    lastStateIndex++;
                } else {
                    break;
                }
            }

            // Pages end at the first locked step. For example [ACHIEVED, ACTIVE, LOCKED, LOCKED]
            // gives 2 pages, and a locked first step gives 0. The new count and the notify run in
            // one main-thread message (this is also reached from the init thread), so the pager
            // never sees the count change before it is notified.
            final int cutOffPage = lastStateIndex;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    mStatesInfo = newStatesInfo;
                    setCutOffPage(cutOffPage);
                    notifyDataSetChanged();
                    if (mIndicator != null) {
                        mIndicator.notifyDataSetChanged();
                    }
                }
            });
        }

        private void showOrHideGoToAppButton() {

            // The button shows only on the last step of a finished tutorial and is GONE otherwise.
            boolean isLastState = mTutorialViewModel.isLastState();

            final boolean isTutorialFinished;

            if (isLastState) {
                isTutorialFinished = TutorialUtils.isTutorialFinished(mContext);
            } else {
                isTutorialFinished = false;
            }

            final int visibility = isTutorialFinished ? View.VISIBLE : View.GONE;

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    // Visibility is set only when it differs, which avoids a redundant layout pass
                    // on each page selection.
                    if (mTutorialAppButton.getVisibility() != visibility) {
                        mTutorialAppButton.setVisibility(visibility);
                    }
                }
            };
            mUIHandler.post(myRunnable);

        }

        @Override
        public void stepChanged(int newStateIndex) {
            // The tutorial tells of a step change on the thread that moved it, the init thread
            // included; updateStatesCache posts the refresh.
            updateStatesCache();
        }

        @Override
        public void scrollToStep(final int stepIndex) {
            // Posted, since initState scrolls from the init thread.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPager != null) {
                        mPager.setCurrentItem(stepIndex);
                    }
                }
            });
        }

        /**
         * Starts the activity class taken from the intent and finishes the tutorial activity, so
         * the tutorial is not kept on the back stack.
         */
        @Override
        public void goToApp() {
            Intent intent = new Intent(mTutorialActivity, mMainActivityClass);
            mTutorialActivity.startActivity(intent);
            mTutorialActivity.finish();
        }

        /**
         * Called from the manager's onPageSelected on the main thread after page focus has
         * changed.
         */
        public void onPageSelected(int location) {

            /* Activate the reco on first view */
            if (mViewFirstScroll) {
                // Activates the current step's content model against the tutorial, then clears the
                // flag so this happens once.
                TutorialContentViewModel current = mTutorialViewModel.getCurrentContentViewModel();
                current.activate(mTutorialViewModel.getTutorial());
                mViewFirstScroll = false;
            }

            if (mShowFinishedTutorialPopup) {
                showComeBackPopup();
            }

            // The model is moved only when it is not already at this page, as happens after the
            // scroll posted by initState.
            if (location != mTutorialViewModel.getCurrentTutorialIndex()) {
                mTutorialViewModel.changeCurrentState(location, false);
            }

            showOrHideGoToAppButton();
        }

        /**
         * Both flags are cleared before posting, so later page selections do not show the popup
         * again. With no listener set, nothing happens.
         */
        private void showComeBackPopup() {

            mShowFinishedTutorialPopup = false;
            mIsTutorialLaunchedAtStartup = false;

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mCameBackListener != null) {
                        mCameBackListener.onCameBack();
                    }
                }
            };
            mUIHandler.post(myRunnable);
        }

        public void reset() {
            // The lists are nulled at the end, so a second reset, such as from finalize after an
            // explicit reset, returns here.
            if (mTutorialContentViewModels == null) {
                return;
            }

            if (mTutorialViewModel != null) {
                mTutorialViewModel.reset();
            }
            // Nulling the view model makes pending createView runnables and the null checks in
            // initState skip their work.
            mTutorialViewModel = null;

            for (int i = 0; i < mTutorialContentViewModels.size(); i++) {
                mTutorialContentViewModels.get(i).reset();
            }
            mTutorialContentViewModels.clear();
            mTutorialContentViewModels = null;


            // Entries can still be null when their posted creation has not run yet, so they are
            // skipped.
            for (int i = 0; i < mTutorialContentViews.size(); i++) {
                TutorialContentView v = mTutorialContentViews.get(i);
                if (v != null) {
                    v.reset();
                }
            }
            mTutorialContentViews.clear();
            mTutorialContentViews = null;

        }

        /**
         * Clears the cached state list when the adapter is collected.
         */
        @Override
        protected void finalize() {
            if (mStatesInfo != null) {
                mStatesInfo.clear();
            }
        }

    }

}
