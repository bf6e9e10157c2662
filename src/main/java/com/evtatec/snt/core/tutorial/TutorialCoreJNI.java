/*
 * Binds the Java tutorial classes to native code. A static initializer loads the native libraries
 * once, and each static native method then forwards one operation on a native TutorialState,
 * TutorialStepManager, TutorialRecognitionManager, Tutorial or state-info vector. Callers such as
 * TutorialRecognitionManager pass their stored native address together with themselves. Strings
 * cross as byte arrays, and native objects come back as raw long addresses that the caller wraps,
 * treating 0 as null. Each delete_ method frees the object at an address, so it must run at most
 * once per native object.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;

import java.util.Locale;

/**
 * Package-private, so only classes in this package reach these entry points; it declares no
 * constructor and has only static members.
 */
class TutorialCoreJNI {
  /**
   * Runs once from the static block below, before any native method in this class can be bound.
   * Loading must succeed for every library, because the first failure ends the process.
   */
  public static void clinit() {
    try {
	    String vmName = System.getProperty("java.vm.name");
	    // Lowercasing with Locale.US keeps the comparison independent of the default locale's case
	    // rules, so "Dalvik" becomes "dalvik" wherever the code runs.
	    vmName = vmName.toLowerCase(Locale.US);
	    // Only on a VM that reports itself as Dalvik are the C++ runtime and the engine libraries
	    // loaded here, ahead of the ATK libraries. On any other VM these ten loads are skipped,
	    // and the libraries after this block are loaded directly.
	    if ("dalvik".equals(vmName)) {
		    System.loadLibrary("c++_shared");
		    System.loadLibrary("MyScriptEngine.CPP");
		    System.loadLibrary("MyScriptInk.CPP");
		    System.loadLibrary("MyScriptDocument.CPP");
		    System.loadLibrary("MyScriptGesture.CPP");
		    System.loadLibrary("MyScriptText.CPP");
		    System.loadLibrary("MyScriptPrediction.CPP");
		    System.loadLibrary("MyScriptMath.CPP");
		    System.loadLibrary("MyScriptShape.CPP");
		    System.loadLibrary("MyScriptAnalyzer.CPP");
	    }
    		// These eight loads run on every VM, in a fixed order ending with TutorialCore, so
    		// each load comes after the libraries listed before it.
    		System.loadLibrary("ATKCore");
		System.loadLibrary("ATKText");
		System.loadLibrary("ATKMath");
		System.loadLibrary("ATKSharedUI");
		System.loadLibrary("ATKDiagram");
		System.loadLibrary("SNT2Core");
		System.loadLibrary("DMSCore");
		System.loadLibrary("TutorialCore");
    } catch (UnsatisfiedLinkError e) {
      // The message and stack trace go to standard error before the exit, because exiting discards
      // any later chance to report which library was missing.
      System.err.println("!! Native code library failed to load !!" + "\n" + e);
      e.printStackTrace();
      // Ends the whole process with status -1 instead of letting class initialization finish.
      // Otherwise later native calls would fail one by one with unbound methods.
      System.exit(-1);
    }
  }
  /**
   * In every method taking the pair, the long is the native address of the receiver and the object
   * is its Java wrapper, passed with the address so the wrapper stays reachable during the call.
   * byte[] arguments carry encoded text, such as the UTF-8 that TutorialRecognitionManager
   * produces. This one returns whether the state accepted the given text and moved on.
   */
  public final static native boolean TutorialState_tryMoveToNextState(long jarg1, TutorialState jarg1_, byte[] jarg2);
  public final static native int TutorialState_stateInfo(long jarg1, TutorialState jarg1_);
  /**
   * A long result here is the address of a native object, such as a container of cursors or words.
   * The caller wraps it or, when it is 0, treats it as null.
   */
  public final static native long TutorialState_getMandatoryLineBreakCursors(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_getWordsForJoin(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_getWordsForDoubleTap(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_getWordsForBreak(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_getWordsForScratchOut(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_wordEnds(long jarg1, TutorialState jarg1_);
  public final static native int TutorialState_lineStartIndex(long jarg1, TutorialState jarg1_);
  /**
   * These getters return raw text bytes; callers decode them, as
   * TutorialRecognitionManager.getText does with UTF-8.
   */
  public final static native byte[] TutorialState_getInitialText(long jarg1, TutorialState jarg1_);
  public final static native byte[] TutorialState_getExpectedText(long jarg1, TutorialState jarg1_);
  public final static native byte[] TutorialState_getStateTitle(long jarg1, TutorialState jarg1_);
  public final static native byte[] TutorialState_getStandardFontStyleClass(long jarg1, TutorialState jarg1_);
  public final static native byte[] TutorialState_getHighlightedFontStyleClass(long jarg1, TutorialState jarg1_);
  /**
   * The setters copy nothing back to Java; the byte[] argument is the encoded replacement text for
   * the state field.
   */
  public final static native void TutorialState_setInitialText(long jarg1, TutorialState jarg1_, byte[] jarg2);
  public final static native void TutorialState_setExpectedText(long jarg1, TutorialState jarg1_, byte[] jarg2);
  public final static native void TutorialState_setStateTitle(long jarg1, TutorialState jarg1_, byte[] jarg2);
  public final static native void TutorialState_setStandardFontStyleClass(long jarg1, TutorialState jarg1_, byte[] jarg2);
  public final static native void TutorialState_setHighlightedFontStyleClass(long jarg1, TutorialState jarg1_, byte[] jarg2);
  public final static native void TutorialState_setWordsForDoubleTap(long jarg1, TutorialState jarg1_, long jarg2);
  /**
   * The long and the vector object form one pair, the native address of a string vector and its
   * wrapper, like the receiver pair.
   */
  public final static native void TutorialState_setTipsTexts(long jarg1, TutorialState jarg1_, long jarg2, SWIGVectorAtkStringType jarg3);
  public final static native void TutorialState_setTipsImageNames(long jarg1, TutorialState jarg1_, long jarg2, SWIGVectorAtkStringType jarg3);
  public final static native long TutorialState_getTipsTexts(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_getTipsImageNames(long jarg1, TutorialState jarg1_);
  public final static native void TutorialState_setWordsForBreak(long jarg1, TutorialState jarg1_, long jarg2);
  public final static native void TutorialState_setWordsForJoin(long jarg1, TutorialState jarg1_, long jarg2);
  public final static native void TutorialState_setWordsForScratchOut(long jarg1, TutorialState jarg1_, long jarg2);
  public final static native void TutorialState_setStateInfo(long jarg1, TutorialState jarg1_, int jarg2);
  public final static native long TutorialState_getType(long jarg1, TutorialState jarg1_);
  public final static native void TutorialState_setHighlightedGlyphIndices(long jarg1, TutorialState jarg1_, long jarg2);
  public final static native void TutorialState_setWordEnds(long jarg1, TutorialState jarg1_, long jarg2);
  /**
   * Takes an int where the matching getter below also returns an int, so the Java side deals with
   * this value in plain int form.
   */
  public final static native void TutorialState_setTextBlockType(long jarg1, TutorialState jarg1_, int jarg2);
  public final static native void TutorialState_setWordsToSearch(long jarg1, TutorialState jarg1_, long jarg2, SWIGVectorAtkStringType jarg3);
  public final static native void TutorialState_setRequiredWords(long jarg1, TutorialState jarg1_, long jarg2, SWIGVectorAtkStringType jarg3);
  public final static native void TutorialState_setWordToEliminate(long jarg1, TutorialState jarg1_, long jarg2, SWIGVectorAtkStringType jarg3);
  public final static native int TutorialState_getTextBlockType(long jarg1, TutorialState jarg1_);
  public final static native byte[] TutorialState_identifier(long jarg1, TutorialState jarg1_);
  public final static native void TutorialState_setIndex(long jarg1, TutorialState jarg1_, int jarg2);
  public final static native int TutorialState_index(long jarg1, TutorialState jarg1_);
  public final static native long TutorialState_intervalsForGesturesAnimations(long jarg1, TutorialState jarg1_);
  /**
   * The long argument is the address of a native gesture type. It is used the same way by
   * isValidGestureType and popValidGestureType.
   */
  public final static native void TutorialState_addValidGestureType(long jarg1, TutorialState jarg1_, long jarg2);
  public final static native boolean TutorialState_isValidGestureType(long jarg1, TutorialState jarg1_, long jarg2);
  public final static native long TutorialState_getValidGestureTypes(long jarg1, TutorialState jarg1_);
  /**
   * The Selection is passed as its native address plus its wrapper. The result is the address of a
   * native callable that the caller must wrap.
   */
  public final static native long TutorialState_gestureAnimation(long jarg1, TutorialState jarg1_, long jarg2, Selection jarg2_);
  public final static native void TutorialState_addValidGestureIntent(long jarg1, TutorialState jarg1_, int jarg2);
  public final static native long TutorialState_getValidGestureIntents(long jarg1, TutorialState jarg1_);
  public final static native boolean TutorialState_getGlyphIsHighlightedForIndex(long jarg1, TutorialState jarg1_, int jarg2);
  public final static native void TutorialState_popBackValidGestureType(long jarg1, TutorialState jarg1_);
  public final static native void TutorialState_popValidGestureType(long jarg1, TutorialState jarg1_, long jarg2);
  /**
   * Frees the native TutorialState at the address; calling it twice on one address, or after the
   * native side has freed it, is not guarded here.
   */
  public final static native void delete_TutorialState(long jarg1);
  /**
   * Returns the address of a new native vector of int state-info values; size, at and push_back
   * act on that address, and delete_SWIGVectorTutorialStateInfo frees it.
   */
  public final static native long new_SWIGVectorTutorialStateInfo();
  public final static native int SWIGVectorTutorialStateInfo_size(long jarg1, SWIGVectorTutorialStateInfo jarg1_);
  /**
   * The int index is passed straight to the native vector.
   */
  public final static native int SWIGVectorTutorialStateInfo_at(long jarg1, SWIGVectorTutorialStateInfo jarg1_, int jarg2);
  public final static native void SWIGVectorTutorialStateInfo_push_back(long jarg1, SWIGVectorTutorialStateInfo jarg1_, int jarg2);
  public final static native void delete_SWIGVectorTutorialStateInfo(long jarg1);
  public final static native void TutorialStepManager_resetAll(long jarg1, TutorialStepManager jarg1_);
  /**
   * Two overloads of loadStep: one takes a boolean flag and the other takes none, each
   * distinguished by its numbered suffix.
   */
  public final static native void TutorialStepManager_loadStep__SWIG_0(long jarg1, TutorialStepManager jarg1_, boolean jarg2);
  public final static native void TutorialStepManager_loadStep__SWIG_1(long jarg1, TutorialStepManager jarg1_);
  public final static native byte[] TutorialStepManager_getText(long jarg1, TutorialStepManager jarg1_);
  /**
   * Passes a recognition manager as its native address plus its wrapper, the same pairing used for
   * receivers.
   */
  public final static native void TutorialStepManager_setTrainingRecognitionManager(long jarg1, TutorialStepManager jarg1_, long jarg2, TutorialRecognitionManager jarg2_);
  public final static native boolean TutorialStepManager_doubleTapEnabled(long jarg1, TutorialStepManager jarg1_);
  public final static native void TutorialStepManager_activateGesture(long jarg1, TutorialStepManager jarg1_);
  public final static native void TutorialStepManager_setAnimationListeners(long jarg1, TutorialStepManager jarg1_, long jarg2);
  public final static native long TutorialStepManager_getTutorialExampleRecognitionManager(long jarg1, TutorialStepManager jarg1_);
  public final static native long TutorialStepManager_getTutorialTrainingRecognitionManager(long jarg1, TutorialStepManager jarg1_);
  /**
   * Builds a native step manager from two recognition managers, each given as address and wrapper.
   * The getters above return an example manager and a training manager.
   */
  public final static native long new_TutorialStepManager(long jarg1, TutorialRecognitionManager jarg1_, long jarg2, TutorialRecognitionManager jarg2_);
  public final static native void delete_TutorialStepManager(long jarg1);
  public final static native long TutorialRecognitionManager_gestureAnimation(long jarg1, TutorialRecognitionManager jarg1_, long jarg2, Selection jarg2_);
  public final static native long TutorialRecognitionManager_selections(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native byte[] TutorialRecognitionManager_getText(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native void TutorialRecognitionManager_reflowScrollTo(long jarg1, TutorialRecognitionManager jarg1_, float jarg2);
  public final static native long TutorialRecognitionManager_getPageController(long jarg1, TutorialRecognitionManager jarg1_);
  /**
   * Sends UTF-8 recognized text and returns an int status code that the wrapper maps to
   * TutorialStateStatus.
   */
  public final static native int TutorialRecognitionManager_requestStatesStatusAfterRecognition(long jarg1, TutorialRecognitionManager jarg1_, byte[] jarg2);
  public final static native void TutorialRecognitionManager_resetAll(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native void TutorialRecognitionManager_removeListener(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native boolean TutorialRecognitionManager_initIsDone(long jarg1, TutorialRecognitionManager jarg1_);
  /**
   * Takes no flag, so it can only mark initialization as done; initIsDone reads that state back.
   */
  public final static native void TutorialRecognitionManager_setInitIsDone(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native void TutorialRecognitionManager_setTextBoxId(long jarg1, TutorialRecognitionManager jarg1_, byte[] jarg2);
  public final static native long TutorialRecognitionManager_tutorialState(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native long TutorialRecognitionManager_tutorial(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native boolean TutorialRecognitionManager_doubleTapEnabled(long jarg1, TutorialRecognitionManager jarg1_);
  public final static native void delete_TutorialRecognitionManager(long jarg1);
  /**
   * Builds a native Tutorial from encoded strings, listeners, two ints, a string vector and a view
   * transform given as address and wrapper. The result is the new object's address.
   */
  public final static native long new_Tutorial__SWIG_0(byte[] jarg1, ITutorialListener jarg2, ITypesetListener jarg3, int jarg4, int jarg5, byte[] jarg6, byte[] jarg7, long jarg8, SWIGVectorAtkStringType jarg9, byte[] jarg10, long jarg11, ViewTransform jarg12);
  /**
   * Same as the overload above except that the view transform is replaced by two float values.
   */
  public final static native long new_Tutorial__SWIG_1(byte[] jarg1, ITutorialListener jarg2, ITypesetListener jarg3, int jarg4, int jarg5, byte[] jarg6, byte[] jarg7, long jarg8, SWIGVectorAtkStringType jarg9, byte[] jarg10, float jarg11, float jarg12);
  public final static native void Tutorial_resetStyles(long jarg1, Tutorial jarg1_);
  public final static native long Tutorial_getCurrentState(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_startGestureAnimationExample(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_stopGestureAnimationExample(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_startGestureAnimationTraining(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_stopGestureAnimationTraining(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_validateTutorialState(long jarg1, Tutorial jarg1_, int jarg2);
  public final static native long Tutorial_explanationState(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_done(long jarg1, Tutorial jarg1_);
  /**
   * Index-based lookups return native addresses; the int counts below report how many states and
   * steps exist.
   */
  public final static native long Tutorial_getStepAtIndex(long jarg1, Tutorial jarg1_, int jarg2);
  public final static native long Tutorial_getStateAtIndex(long jarg1, Tutorial jarg1_, int jarg2);
  public final static native int Tutorial_getNumberOfStates(long jarg1, Tutorial jarg1_);
  public final static native int Tutorial_getNumberOfUnlockedStates(long jarg1, Tutorial jarg1_);
  public final static native int Tutorial_getStepsCount(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_addTutorialAnimationListener(long jarg1, Tutorial jarg1_, ITutorialAnimationListener jarg2);
  public final static native void Tutorial_removeTutorialAnimationListener(long jarg1, Tutorial jarg1_, ITutorialAnimationListener jarg2);
  public final static native int Tutorial_currentStateIndex(long jarg1, Tutorial jarg1_);
  /**
   * Returns whether the move to the given state index took place.
   */
  public final static native boolean Tutorial_moveToStateIndex(long jarg1, Tutorial jarg1_, int jarg2);
  public final static native long Tutorial_createStep(long jarg1, Tutorial jarg1_, int jarg2);
  public final static native long Tutorial_createExplanationStep(long jarg1, Tutorial jarg1_);
  public final static native void Tutorial_setNumberOfUnlockedStates(long jarg1, Tutorial jarg1_, int jarg2);
  /**
   * Frees the native Tutorial; the wrapper holding the address has to stop using it afterward.
   */
  public final static native void delete_Tutorial(long jarg1);
  public final static native long Tutorial_getStatesInfo(long jarg1, Tutorial jarg1_);
  public final static native long Tutorial_resourcesDirs(long jarg1, Tutorial jarg1_);
  public final static native long Tutorial_viewTransform(long jarg1, Tutorial jarg1_);
  /**
   * Returns encoded text for the int argument, decoded by the caller like the other byte[]
   * results.
   */
  public final static native byte[] Tutorial_getText(long jarg1, Tutorial jarg1_, int jarg2);

  static {
    // Runs once at class initialization, so the libraries load before the first native call
    // through this class.
    clinit();
  }
}
