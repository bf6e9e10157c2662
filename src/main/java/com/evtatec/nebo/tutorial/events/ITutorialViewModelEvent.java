/*
 * Callbacks a tutorial view model uses to report leaving for the app, validating the current step,
 * step changes and scroll requests.
 */
package com.evtatec.nebo.tutorial.events;

public interface ITutorialViewModelEvent
{
	void goToApp();
	void validCurrentStep();
	void stepChanged(int stepIndex);
	void scrollToStep(int stepIndex);
 }
