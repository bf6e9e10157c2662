package com.evtatec.nebo.tutorial.models;

import android.content.Context;

import com.evtatec.nebo.tutorial.events.ITutorialContentViewModelEvent;
import com.evtatec.nebo.tutorial.managers.RecognitionManager;
import com.evtatec.nebo.tutorial.views.TutorialRecoView;
import com.evtatec.snt.core.tutorial.ITutorialAnimationListener;
import com.evtatec.snt.core.tutorial.Tutorial;
import com.evtatec.snt.core.tutorial.TutorialRecognitionManager;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStepManager;

/**
 * The view model of one step which is responsible of binding with a view
 */
public class TutorialContentViewModel {

    /**
     * Tutorial step manager: title, description, multiview, some state
     */
    private TutorialStepManager mTutorialStepManager;

    /**
     * View model event
     */
    private ITutorialContentViewModelEvent mTutorialContentViewModelEvent;

    /**
     * View model which manager the entire view (viewpager, steper, buttons ...)
     */
    private TutorialViewModel mTutorialViewModel;

    /**
     * Tutorial example recognition manager
     */
    private RecognitionManager mRecoTutorialExampleManager;

    /**
     * Tutorial training exercise recognition manager
     */
    private RecognitionManager mRecoTutorialTrainingManager;

    /**
     * Tutorial state model
     * Current model state does not update
     */
    private TutorialState mTutorialState;

    /**
     * Creates the view model of one tutorial step
     */
    public TutorialContentViewModel(final TutorialStepManager tutorialStepManager,
                                    final TutorialViewModel tutorialViewModel,
                                    final TutorialState tutorialState) {
        // The state is captured once here and never refreshed, so getTutorialState returns what
        // the model held when this view model was created.
        mTutorialStepManager = tutorialStepManager;
        mTutorialViewModel = tutorialViewModel;
        mTutorialState = tutorialState;
    }

    /**
     * Retrieve the tutorial state model as last save
     */
    public TutorialState getTutorialState() {
        return mTutorialState;
    }

    /**
     * Set the view model event listener
     */
    public void setTutorialContentViewModelEvent(final ITutorialContentViewModelEvent tutorialContentViewModelEvent) {
        mTutorialContentViewModelEvent = tutorialContentViewModelEvent;
    }

    /**
     * reset can run more than once because it null-checks every field it releases, so an explicit
     * reset followed by finalization still works.
     */
    @Override
    protected void finalize() {
        reset();
    }

    /**
     * Deallocate the memory/clear all the properties
     */
    public void reset() {
        // Each recognition manager is unbound from its view before its own reset. The field is
        // then nulled so a repeated reset skips it.
        if (mRecoTutorialExampleManager != null) {
            mRecoTutorialExampleManager.bindView(null);
            mRecoTutorialExampleManager.reset();
        }
        mRecoTutorialExampleManager = null;
        if (mRecoTutorialTrainingManager != null) {
            mRecoTutorialTrainingManager.bindView(null);
            mRecoTutorialTrainingManager.reset();
        }
        mRecoTutorialTrainingManager = null;
        // After this the step manager is gone, so bindAndLoad and updateHeight must not be called
        // on this instance again.
        if (mTutorialStepManager != null) {
            mTutorialStepManager.delete();
        }
        mTutorialStepManager = null;
    }

    public void bindAndLoad(final TutorialRecoView tutoExampleView, final TutorialRecoView tutoTrainingView) {

        // tutoExampleView must be non-null, since it supplies the context. tutoTrainingView may be
        // null.
        Context context = tutoExampleView.getContext();
        // Initialized recognition manager for each view and bind them
        mRecoTutorialExampleManager = new RecognitionManager(context, mTutorialStepManager.getTutorialExampleRecognitionManager());
        mRecoTutorialExampleManager.bindView(tutoExampleView);

        // The training manager is read only after loadStep, which is told whether a training view
        // exists. When none is returned, updateHeight and reset skip training entirely.
        final boolean hasTrainingRecognitionManager = (tutoTrainingView != null);
        mTutorialStepManager.loadStep(hasTrainingRecognitionManager);
        TutorialRecognitionManager tutorialRecognizer = mTutorialStepManager.getTutorialTrainingRecognitionManager();
        if (tutorialRecognizer != null) {
            mRecoTutorialTrainingManager = new RecognitionManager(context, tutorialRecognizer);
            mRecoTutorialTrainingManager.bindView(tutoTrainingView);
        }

        // Needs the example manager, so it is only valid after bindAndLoad.
        updateHeight();
    }

    public void scrollToNextStep() {
        // On the last step, changeStep ignores this index and leaves for the app instead.
        mTutorialViewModel.changeStep(getTutorialState().index() + 1);
    }

    /**
     * Update the height of view
     */
    public void updateHeight() {
        // Both views get the same line height.
        float defaultLineHeight = 3.5F;
        mRecoTutorialExampleManager.updateHeightOnView(defaultLineHeight);
        if (mRecoTutorialTrainingManager != null) {
            mRecoTutorialTrainingManager.updateHeightOnView(defaultLineHeight);
        }
    }

    /**
     * Show the main tutorial step example animation when the step view is focus
     */
    public void activate(final Tutorial tutorial) {
        tutorial.startGestureAnimationExample();
    }

    /**
     * Clear all the property on the current step view when it change step
     */
    public void deactivate() {
        // Without a listener, step events are dropped silently.
        if (mTutorialContentViewModelEvent != null) {
            mTutorialContentViewModelEvent.resetStep();
        }
    }

    /**
     * Notified by the tutorial view model
     */
    public void onSuccess() {
        if (mTutorialContentViewModelEvent != null) {
            mTutorialContentViewModelEvent.stepValidated();
        }
    }

    /**
     * Notified by the tutorial view model
     */
    public void onError() {
        if (mTutorialContentViewModelEvent != null) {
            mTutorialContentViewModelEvent.stepError();
        }
    }

    /**
     * Exposed function to add listener to all the tutorial animation
     */
    public void addAnimationListener(final ITutorialAnimationListener listener) {
        if (mTutorialViewModel != null) {
            mTutorialViewModel.addAnimationListener(listener);
        }
    }

    /**
     * Exposed function to remove listener of the tutorial animation
     */
    public void removeAnimationListener(final ITutorialAnimationListener listener) {
        if (mTutorialViewModel != null) {
            mTutorialViewModel.removeAnimationListener(listener);
        }
    }
}
