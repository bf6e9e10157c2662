/*
 * Reads and writes tutorial progress in one private SharedPreferences file: current step, number
 * of unlocked steps, and the finished, begun and startup-onboarding flags. Each setter commits
 * synchronously, so the value is on disk when it returns. Marking the tutorial finished also
 * clears the startup onboarding flag, and resetTutorial builds on the finished getter and setter.
 */
package com.evtatec.nebo.tutorial.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialUtils
{
	public static final String TUTORIAL_PREFERENCES_NAME = "tuto::prefs";
	private static final String APPLICATION_TUTO_STEP_KEY = "ApplicationTutorialStep";
	private static final String APPLICATION_TUTO_UNLOCKED_KEY = "ApplicationTutorialUnlocked";
	private static final String APPLICATION_TUTO_FINISHED_KEY = "ApplicationTutorialFinished";
	private static final String APPLICATION_TUTO_HAS_BEGUN = "ApplicationTutorialBegan";
	private static final String APPLICATION_ONBOARDING_NEEDED_AT_STARTUP = "ApplicationTutorialNeeded";

	public static void setTutorialStep(Context context, int step)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(APPLICATION_TUTO_STEP_KEY, step).commit();
	}

	public static int getTutorialStep(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads 0 when no step has been stored yet.
		return prefs.getInt(APPLICATION_TUTO_STEP_KEY, 0);
	}

	public static void setTutorialFinished(Context context, boolean isFinished)
	{
		// Only true clears the startup flag; passing false leaves it as it was, so resetting does
		// not bring onboarding back.
		if (isFinished)
		{
			setOnBoardingNeededAtStartup(context, false);
		}
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(APPLICATION_TUTO_FINISHED_KEY, isFinished).commit();
	}

	public static boolean isTutorialFinished(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(APPLICATION_TUTO_FINISHED_KEY, false);
	}

	public static void setUnlockedTutorialStep(Context context, int numberOfUnlockedStep)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(APPLICATION_TUTO_UNLOCKED_KEY, numberOfUnlockedStep).commit();
	}

	public static int getUnlockedTutorialStep(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to 1, so before any write one step counts as unlocked while the current step
		// reads 0.
		return prefs.getInt(APPLICATION_TUTO_UNLOCKED_KEY, 1);
	}

	public static void resetTutorial(Context context)
	{
		// Read before the setter below overwrites the value this method checks afterward.
		boolean previousTuto = isTutorialFinished(context);
		setTutorialFinished(context, false);
		// The step goes back to 0 only when a finished tutorial is reset; an unfinished one keeps
		// its step, and the unlocked count is never touched here.
		if(previousTuto)
		{
			setTutorialStep(context, 0);
		}
	}

	//helpers used at the application startup, to manage the onboarding state
	public static boolean isOnBoardingNeededAtStartup(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so onboarding is asked for until something stores false.
		return prefs.getBoolean(APPLICATION_ONBOARDING_NEEDED_AT_STARTUP, true);
	}

	public static void setOnBoardingNeededAtStartup(Context context, boolean needed)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(APPLICATION_ONBOARDING_NEEDED_AT_STARTUP, needed).commit();
	}

	//tutorial begin
	public static boolean hasTutorialBegun(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(APPLICATION_TUTO_HAS_BEGUN, false);
	}
	public static void setTutorialBegun(Context context, boolean begun)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(APPLICATION_TUTO_HAS_BEGUN, begun).commit();
	}
}
