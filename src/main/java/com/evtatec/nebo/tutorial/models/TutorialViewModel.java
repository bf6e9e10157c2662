/*
 * Builds the tutorial engine from a localized JSON asset, receives its step callbacks as its
 * listener, and keeps one TutorialContentViewModel per step. Changes flow outward to the
 * ITutorialViewModelEvent listener and are saved through TutorialUtils. Callers create step view
 * models, then request moves with changeCurrentState. The current index changes only in
 * onStateChanged and reset, not in changeCurrentState itself. getCurrentContentViewModel uses list
 * position as the step index, so view models must be added in step order for the lookup to match.
 */
package com.evtatec.nebo.tutorial.models;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.nebo.tutorial.events.ITutorialViewModelEvent;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.snt.core.tutorial.ITutorialAnimationListener;
import com.evtatec.snt.core.tutorial.ITutorialListener;
import com.evtatec.snt.core.tutorial.Tutorial;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStateInfo;
import com.evtatec.snt.core.tutorial.TutorialStepManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The view model which is responsible:
 * - the user manage the application tutorial to execute the right step after some action on the action (swipe, new content creation ...)
 * - keeps the tutorial model state updated
 */
public class TutorialViewModel implements ITutorialListener {

    /**
     * Used for resources and assets, the cache directory, and every TutorialUtils save call.
     */
    private final Context mContext;

    /**
     * Step listener: action on the tutorial
     */
    private final ITutorialViewModelEvent mTutorialViewModelEvent;

    /**
     * Current tutorial index step
     */
    private int mCurrentTutorialIndex;

    /**
     * First should not be able to skip the first step
     */
    public final int TUTORIAL_UNLOCKED_STEP_COUNT = 1;

    /**
     * Index of the step first time is locked
     */
    public final int TUTORIAL_FIRST_ACTIVE_STEP_INDEX = 0;

    public final String TUTORIAL_DIR_NAME = ".tutorialFiles";

    /**
     * Tutorial model which return by tutorial module
     */
    private Tutorial mTutorial;

    /**
     * All the step view model which manage every step
     */
    private List<TutorialContentViewModel> mTutorialContentViewModels;

    /**
     * The special tutorial description step with no tutorial creation
     */
    private TutorialContentViewModel mTutorialExplanationContentViewModel;

    /**
     * The typeset helper for better display of recognition
     */
    private TypesetListener mTutorialTypeset;

    private static final String TUTORIAL_LOCALIZED_PREFIX = "TutorialLocalized_";

    private static final String FALLBACK_LANGUAGE = "en";

    private static final String JSON_FILE_EXT = ".json";


    private static final String FALLBACK_JSON_FILE = TUTORIAL_LOCALIZED_PREFIX + FALLBACK_LANGUAGE + JSON_FILE_EXT;

    private static final String TAG = "TutorialViewModel";

    /**
     * Stays false until the first onStateReady. onStateChanged checks it so a new step's example
     * animation starts only after a step has reported ready.
     */
    private boolean mIsStepReady;

    /**
     * Picks the JSON by locale, using the country code only when it is "tw" and the language code
     * otherwise. For example, zh_TW gives "TutorialLocalized_tw.json" and fr_FR gives
     * "TutorialLocalized_fr.json". If that name is not listed under assets/tutorial, the English
     * file is used and the language is set to "en".
     */
    public TutorialViewModel(final Context context, final ITutorialViewModelEvent tutorialViewModelEvent, final List<String> resourcesPath) {
        mContext = context;
        mCurrentTutorialIndex = 0;
        mTutorialContentViewModels = new ArrayList<>();
        mTutorialViewModelEvent = tutorialViewModelEvent;
        mTutorialTypeset = new TypesetListener();

        final Resources res = mContext.getResources();
        Locale locale = res.getConfiguration().locale;
        String language = locale.getCountry().toLowerCase();
        if (!"tw".equals(language)) {
            language = locale.getLanguage().toLowerCase();
        }

        String jsonFile = "";
        List<String> files = null;
        // check if the tutorial file exists in assets
        try {
            // If listing the assets fails, the list is left empty, so the lookup below always
            // falls back to English.
            files = Arrays.asList(res.getAssets().list("tutorial"));
        } catch (IOException e) {
            files = new ArrayList<>();
        }

        jsonFile = TUTORIAL_LOCALIZED_PREFIX + language + JSON_FILE_EXT;
        if (!files.contains(jsonFile)) {
            jsonFile = FALLBACK_JSON_FILE;
            language = FALLBACK_LANGUAGE;
        }

        // tutorial assets path
        String tutorialAssetsPath = "zip://" + mContext.getPackageCodePath() + "!/assets";

        // tutorial working directory
        final File directory = new File(mContext.getCacheDir(), "tutorial");
        // The mkdirs result is not checked; the path is passed to the engine either way.
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        mTutorial = new Tutorial(directory.getAbsolutePath(), this, mTutorialTypeset, TUTORIAL_FIRST_ACTIVE_STEP_INDEX, TUTORIAL_UNLOCKED_STEP_COUNT,
                tutorialAssetsPath + "/tutorial/" + jsonFile,
                language,
                resourcesPath,
                tutorialAssetsPath + "/tutorial",
                displayMetrics.xdpi, displayMetrics.ydpi);
    }

    public int getCurrentTutorialIndex() {
        return mCurrentTutorialIndex;
    }

    public Tutorial getTutorial() {
        return mTutorial;
    }

    /**
     * Return the current step view model
     */
    public TutorialContentViewModel getCurrentContentViewModel() {
        // Returns null when the list is empty or null (after reset). Otherwise it indexes by the
        // current step, which throws if fewer than index+1 view models exist.
        return (mTutorialContentViewModels == null) || (mTutorialContentViewModels.isEmpty()) ? null: mTutorialContentViewModels.get(mCurrentTutorialIndex);
    }

    /**
     * Retrieve the number of the tutorial step from tutorial model
     */
    public int getNumberOfStates() {
        // After reset the tutorial is null, so this returns -1 and every bounds check of the form
        // 0 <= index < count rejects all indices.
        return (mTutorial != null ? mTutorial.getNumberOfStates() : -1);
    }

    public boolean isLastState() {
        // Treats a missing tutorial as being on the last state.
        return mTutorial == null || mCurrentTutorialIndex == mTutorial.getNumberOfStates() - 1;
    }

    @Override
    protected void finalize() throws Throwable {
        // Safe to reach after an explicit reset, because reset returns early once the view model
        // list is null.
        reset();
    }

    /**
     * Set the number of unlocked steps
     */
    public void unlockStateFromIndex(final int index) {
        mTutorial.setNumberOfUnlockedStates(index);
    }

    /**
     * Tutorial is done by the user
     */
    public  void markTutorialAsDone() {
        mTutorial.done();
    }

    /**
     * Scroll to the new tutorial step, or go to the app from the last step
     */
    public void changeStep(int index) {
        // Checks whether the current step is last, not the requested index. On the last step, any
        // call sends the user to the app instead of scrolling.
        if(!isLast()) {
            scrollToStep(index);
        } else if (mTutorialViewModelEvent != null) {
            mTutorialViewModelEvent.goToApp();
        }
    }

    public void scrollToStep(int index) {
        if (mTutorialViewModelEvent != null) {
            mTutorialViewModelEvent.scrollToStep(index);
        }
    }

    /**
     * Retrieve or create the step manager for the index
     */
    private TutorialStepManager createTutorialStepManagerFor(final int index) {
        TutorialStepManager tutorialStepManager = null;
        // Out-of-range indices return null, and the engine's existing step is reused before a new
        // one is created.
        if (0 <= index && index < getNumberOfStates()) {
            tutorialStepManager = mTutorial.getStepAtIndex(index);
            if (tutorialStepManager == null) {
                tutorialStepManager = mTutorial.createStep(index);
            }
        }
        return tutorialStepManager;
    }

    /**
     * Creates step view model for the requested index
     */
    public TutorialContentViewModel createTutorialContentViewModel(int index) {
        TutorialContentViewModel tutorialViewModel = null;
        if (0 <= index && index < getNumberOfStates()) {
            // Reuses the entry at that list position. A new entry is appended, so it lands at the
            // right index only when steps are created in order.
            tutorialViewModel = (index < mTutorialContentViewModels.size() ? mTutorialContentViewModels.get(index): null);
            if (tutorialViewModel == null) {
                final TutorialStepManager tutorialStepManager = createTutorialStepManagerFor(index);
                tutorialViewModel = new TutorialContentViewModel(tutorialStepManager, this, mTutorial.getStateAtIndex(index));
                mTutorialContentViewModels.add(tutorialViewModel);
            }
        }
        return tutorialViewModel;
    }

    /**
     * Retrieve the explanation step view model, show one time description of the tutorial
     */
    public TutorialContentViewModel createTutorialExplanationViewModel() {
        if (mTutorialExplanationContentViewModel == null) {
            // Reuses step 0's manager when the engine already has one; otherwise it creates a
            // dedicated explanation step. The result is cached and appended to the shared list.
            TutorialStepManager tutorialStepManager = mTutorial.getStepAtIndex(0);
            if (tutorialStepManager == null) {
                tutorialStepManager = mTutorial.createExplanationStep();
            }
            mTutorialExplanationContentViewModel = new TutorialContentViewModel(tutorialStepManager, this, mTutorial.explanationState());
            mTutorialContentViewModels.add(mTutorialExplanationContentViewModel);
        }
        return mTutorialExplanationContentViewModel;
    }

    /**
     * Update the model
     */
    public boolean changeCurrentState(final int index, boolean force) {
        // The assert runs only when assertions are enabled; otherwise a negative index is passed
        // through to the engine.
        assert(index >= 0);
        boolean changed = false;
        if (mCurrentTutorialIndex != index || force) {
            // Clamps indexes past the end. With 5 states, index 7 becomes 4. The force flag
            // re-issues a move to the index already current.
            int correctedIndex = (index >= mTutorial.getNumberOfStates() ? mTutorial.getNumberOfStates() - 1 : index);
            mTutorial.moveToStateIndex(correctedIndex);
            changed = true;
        }
        return changed;
    }

    @Override
    public void onStateError(int index) {
        // Requires a view model at the current index; there is no null check.
        getCurrentContentViewModel().onError();
    }

    @Override
    public void onStateSuccess(int index) {
        // Progress is saved before listeners are told, so the stored unlocked count is current
        // when the view reacts.
        saveTutorialState();
        if (mTutorialViewModelEvent != null) {
            mTutorialViewModelEvent.validCurrentStep();
        }
        getCurrentContentViewModel().onSuccess();
    }

    @Override
    public void onStateChanged(int oldIndex, int newIndex) {
        // inform the old step to deactivate
        final TutorialContentViewModel oldTutorialContentViewModel = getCurrentContentViewModel();
        // At this point the current index still holds the old step, so the lookup above returns
        // the step being left.
        if ((mCurrentTutorialIndex >= 0) && (oldTutorialContentViewModel != null)) {
            oldTutorialContentViewModel.deactivate();
        }
        mCurrentTutorialIndex = newIndex;
        // update view to scroll to the new step
        if (mTutorialViewModelEvent != null) {
            mTutorialViewModelEvent.stepChanged(newIndex);
        }
        // inform the new active step
        final TutorialContentViewModel currentTutorialContentViewModel = getCurrentContentViewModel();
        // The new step animates here only after readiness. Before that, onStateReady starts the
        // animation instead.
        if (mIsStepReady && currentTutorialContentViewModel != null) {
            currentTutorialContentViewModel.activate(mTutorial);
        }
        saveTutorialState();
    }

    @Override
    public void onStateReady(int index) {
        final TutorialContentViewModel currentTutorialContentViewModel = getCurrentContentViewModel();
        // Activates only on the first ready report, and only for the current step. Later
        // activations are driven by onStateChanged.
        if (!mIsStepReady && index == mCurrentTutorialIndex && currentTutorialContentViewModel != null) {
            currentTutorialContentViewModel.activate(mTutorial);
        }
        mIsStepReady = true;
    }

    public void saveTutorialState() {
        // Saves the unlocked count and current index on every call.
        int index = mTutorial.getNumberOfUnlockedStates();
        TutorialUtils.setUnlockedTutorialStep(mContext, index);
        TutorialUtils.setTutorialStep(mContext, mCurrentTutorialIndex);
        // The finished flag is set only while on the last step and only if that step is achieved;
        // it is never cleared here.
        if (isLast()) {
            final List<TutorialStateInfo> statesInfo = statesInfo();
            final TutorialStateInfo tutorialStateInfo = statesInfo.get(mCurrentTutorialIndex);
            if (tutorialStateInfo == TutorialStateInfo.STATE_INFO_ACHIEVED ||
                    tutorialStateInfo == TutorialStateInfo.STATE_INFO_ACHIEVED_AND_ACTIVE) {
                TutorialUtils.setTutorialFinished(mContext, true);
            }
        }
    }

    public boolean isLast() {
        // With a null tutorial the count is -1, so this compares against -2 and is false for any
        // index from 0 up.
        return mCurrentTutorialIndex == getNumberOfStates() - 1;
    }

    public List<TutorialStateInfo> statesInfo() {
    // Builds one entry per state in index order, so it can be indexed by step number. It is empty
    // when the tutorial is null.
    final List<TutorialStateInfo> statesInfo = new ArrayList<>();
        if (mTutorial != null) {
            for (int index = 0; index < mTutorial.getNumberOfStates(); index = index + 1) {
                final TutorialState state = mTutorial.getStateAtIndex(index);
                statesInfo.add(state.stateInfo());
            }
        }
        return statesInfo;
    }

    /**
     * The null list marks a completed reset, so repeated calls, including from finalize, do
     * nothing.
     */
    public void reset() {
        if (mTutorialContentViewModels == null) {
            return;
        }
        // The active step is deactivated before each child reset deletes its step manager, and the
        // engine is deleted last.
        final TutorialContentViewModel currentTutorialContentViewModel = getCurrentContentViewModel();
        if (currentTutorialContentViewModel != null) {
            currentTutorialContentViewModel.deactivate();
        }
        for (TutorialContentViewModel tutorialContentViewModels : mTutorialContentViewModels) {
            tutorialContentViewModels.reset();
        }
        mTutorialContentViewModels.clear();
        if (mTutorial != null) {
            mTutorial.delete();
        }
        mTutorialTypeset = null;
        mCurrentTutorialIndex = 0;
        mTutorial = null;
        mTutorialTypeset = null;
        mTutorialContentViewModels.clear();
        mTutorialContentViewModels = null;
        mTutorialExplanationContentViewModel = null;
    }

    /**
     * Does nothing after reset, because the tutorial is null by then.
     */
    public void addAnimationListener(final ITutorialAnimationListener listener) {
        if (mTutorial != null) {
            mTutorial.addTutorialAnimationListener(listener);
        }
    }

    /**
     * Removal likewise does nothing once the tutorial has been cleared by reset.
     */
    public void removeAnimationListener(final ITutorialAnimationListener listener) {
        if (mTutorial != null) {
            mTutorial.removeTutorialAnimationListener(listener);
        }
    }
}
