package com.evtatec.nebo.tutorial.events;

/**
 * Callbacks from the view model of one tutorial step to its view.
 */
public interface ITutorialContentViewModelEvent
{
	void stepValidated();
	void stepError();
	void resetStep();
}
