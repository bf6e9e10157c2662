/*
 * TextView that shows one prompter word and animates it according to the word's state. Colors,
 * durations and translation distances are read from resources once into static fields shared by
 * every instance; the static main-thread Handler being null guards that load. update copies the
 * word's id, state and index, tags the view with a SELECT_TEXT SmartGuideEvent carrying the index,
 * and changes the text only when the label differs. animateUpdatedWord then uses the stored state
 * to fade, slide and recolor the text from the new color to the normal one.
 */
package com.evtatec.atk.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class PrompterWordControl extends TextView {
    private PrompterWord mWord;
    private PrompterWordState mState;
    private int mPrompterWordId;
    private ObjectAnimator mColorAnim;
    private String mPreviousLabel;
    private int mWordIndex;

    private final static String TEXT_COLOR_ID = "textColor";

    // Animation resources
    private static int mSrcColor = 0;
    /**
     * Both colors stay 0 until the static init has run; select and unselect switch between them.
     */
    private static int mDestColor = 0;

    public int id() {
        return mPrompterWordId;
    }

    public PrompterWordControl(Context context) {
        super(context);
        init();
    }

    public PrompterWordControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * For a control built in code: it starts fully transparent in the new-word color and is tagged
     * with its index, ready for animateUpdatedWord to fade it in.
     */
    public PrompterWordControl(Context context, PrompterWord word, int wordIndex) {
        super(context);
        init();
        setWord(word);
        mWordIndex = wordIndex;
        setupUI();
    }

    private void init() {
        // mMainHandler doubles as the loaded flag; once the first instance sets it, later
        // instances skip reloading resources.
        if (mMainHandler == null) {
            Resources resources = getResources();
            init(resources);
        }
    }

    private static int mShortDurationAnimation;
    private static int mLongDurationAnimation;
    private static int mTranslateNew;
    private static int mTranslateUpdate;
    private static Handler mMainHandler = null;

    private static void init(Resources resources) {
        mMainHandler = new Handler(Looper.getMainLooper());
        mSrcColor = resources.getColor(R.color.prompter_text_new);
        mDestColor = resources.getColor(R.color.prompter_text_normal);
        mShortDurationAnimation = resources.getInteger(R.integer.config_shortAnimTime);
        mLongDurationAnimation = resources.getInteger(R.integer.config_longAnimTime);
        mTranslateNew = (int)resources.getDimension(R.dimen.animation_new_translate);
        mTranslateUpdate = (int)resources.getDimension(R.dimen.animation_update_translate);
    }

    private void setWord(PrompterWord newWord) {
        mWord = newWord;
        mPrompterWordId = newWord.id();
        mPreviousLabel = "";
        mState = mWord.state();
        setText(mWord.labelWithSpace());
    }

    public PrompterWord getWord() {
        return mWord;
    }

    public void update(PrompterWord newWord, int wordIndex) {
        mWord = newWord;
        mPrompterWordId = newWord.id();
        // The current text is saved before the new word is applied, so an unchanged label leaves
        // the text untouched.
        mPreviousLabel = getText().toString();
        mState = mWord.state();
        mWordIndex = wordIndex;
        // The tag is rebuilt on each update so it carries the new index.
        setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, mWordIndex));
        if (!mPreviousLabel.equals(newWord.labelWithSpace())) {
            setText(newWord.labelWithSpace());
        }
    }

    private void setupUI() {
        setTextColor(mSrcColor);
        setAlpha(0.0f);
        setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, mWordIndex));
    }

    public void animateUpdatedWord() {
        if (mState == PrompterWordState.New) {
            setTextColor(mSrcColor);
            setTranslationX(mTranslateNew);
            // New: slides left by mTranslateNew back to offset 0 while fading in, then recolors
            // over the long duration.
            animate().alpha(1.0f).translationXBy(-mTranslateNew).setDuration(mShortDurationAnimation);
            // The property name textColor makes ObjectAnimator call setTextColor(int), and
            // ArgbEvaluator blends each color channel instead of the raw int.
            mColorAnim = ObjectAnimator.ofInt(PrompterWordControl.this, TEXT_COLOR_ID, getCurrentTextColor(), mDestColor);
            mColorAnim.setEvaluator(new ArgbEvaluator());
            mColorAnim.setDuration(mLongDurationAnimation);
            mColorAnim.setStartDelay(0);
            mColorAnim.start();
        } else if (mState == PrompterWordState.Delete) {
            // Delete only fades out; PrompterAdapter also hides and narrows the view.
            animate().alpha(0.0f).setDuration(mShortDurationAnimation);
        } else if (mState == PrompterWordState.Update) {
            // Cancels any running color animation first, so two animators never drive the text
            // color at once.
            if (mColorAnim != null) {
                mColorAnim.cancel();
            }
            setTextColor(mSrcColor);
            setTranslationY(mTranslateUpdate);
            animate().alpha(1.0f).translationYBy(-mTranslateUpdate).setDuration(mShortDurationAnimation);
            setTranslationY(0);
            mColorAnim = ObjectAnimator.ofInt(PrompterWordControl.this, TEXT_COLOR_ID, getCurrentTextColor(), mDestColor);
            mColorAnim.setEvaluator(new ArgbEvaluator());
            mColorAnim.setDuration(mLongDurationAnimation);
            mColorAnim.setStartDelay(0);
            mColorAnim.start();

        } else if (mState == PrompterWordState.None) {
            // None: only a fully transparent view is faded in, and its color is animated only when
            // it is not already the normal color.
            if (Float.compare(getAlpha(), 0.0f) == 0) {
                animate().alpha(1.0f).setDuration(mShortDurationAnimation);
                if (getCurrentTextColor() != mDestColor) {
                    mColorAnim = ObjectAnimator.ofInt(PrompterWordControl.this, TEXT_COLOR_ID, getCurrentTextColor(), mDestColor);
                    mColorAnim.setEvaluator(new ArgbEvaluator());
                    mColorAnim.setDuration(mLongDurationAnimation);
                    mColorAnim.setStartDelay(0);
                    mColorAnim.start();
                }
            }
        }
    }

    /**
     * Selection is shown with the new-word color; unselect returns to the normal color.
     */
    public void select() {
        setTextColor(mSrcColor);
    }

    public void unselect() {
        setTextColor(mDestColor);
    }

}
