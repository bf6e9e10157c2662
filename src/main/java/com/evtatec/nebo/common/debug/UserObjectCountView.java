/*
 * Debug text view that shows the engine's user object count against its limit, refreshed every 500
 * ms after start until stop cancels the timer. A daemon Timer fires on its own thread and posts
 * each refresh through a Handler on the main looper, because update changes the view's text and
 * colour. configure supplies the engine context; until then, each refresh shows the not-available
 * text.
 */
package com.evtatec.nebo.common.debug;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evtatec.atk.core.Context;
import com.evtatec.nebo.common.R;

import java.util.Timer;
import java.util.TimerTask;

public class UserObjectCountView extends AppCompatTextView {

  private static final String INFINITY_CHAR = "\u221E";

  private Context mCtx;
  private Handler mMainHandler;
  private Timer mDebugAutoRefreshTimer;

  public UserObjectCountView(android.content.Context context) {
    super(context);
    mMainHandler = new Handler(Looper.getMainLooper());
  }

  public UserObjectCountView(android.content.Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mMainHandler = new Handler(Looper.getMainLooper());
  }

  public UserObjectCountView(android.content.Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mMainHandler = new Handler(Looper.getMainLooper());
  }

  public void configure(Context engineContext) {
    mCtx = engineContext;
    String textNa = getResources().getString(R.string.debug_uoc_na);
  }

  public void start() {
    // Passing true makes the timer thread a daemon; the first run is immediate, then one follows
    // every 500 ms.
    mDebugAutoRefreshTimer = new Timer(true);
    mDebugAutoRefreshTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        mMainHandler.post(new Runnable() {
          @Override
          public void run() {
            update();
          }
        });
      }
    }, 0, 500);
  }

  public void stop() {
    if (mDebugAutoRefreshTimer != null) {
      mDebugAutoRefreshTimer.cancel();
      mDebugAutoRefreshTimer = null;
    }
  }

  private void update() {
    Resources res = getResources();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    boolean showUOC = preferences.getBoolean(res.getString(R.string.showUOCPreferecensKey), true);

    String text;
    int backgroundColorResId;
    if (mCtx != null) {
      long uoc = mCtx.getUserObjectCount();
      long uocMax = mCtx.getUserObjectLimit();
      // The ratio is count over limit; a limit of 0 is treated as no limit, giving ratio 0 and an
      // infinity sign in the text.
      float threshold = uocMax == 0 ? 0.0f : (float) uoc / (float) uocMax;
      // The colour is chosen in quarter bands, so 300 of 1000 gives 0.3 and picks uoc_2.
      if (threshold < 0.25f) {
        backgroundColorResId = R.color.uoc_1;
      } else if (threshold < 0.5f) {
        backgroundColorResId = R.color.uoc_2;
      } else if (threshold < 0.75f) {
        backgroundColorResId = R.color.uoc_3;
      } else {
        backgroundColorResId = R.color.uoc_4;
      }
      // The ratio times 100 is passed as a float percentage, followed by the count and the limit
      // or infinity sign.
      text = res.getString(R.string.debug_uoc, threshold * 100.0f, uoc, uocMax == 0 ? INFINITY_CHAR : String.valueOf(uocMax));
    } else {
      backgroundColorResId = R.color.uoc_0;
      text = res.getString(R.string.debug_uoc_na);
    }
    setText(text);
    // The chosen colour is applied to the text, and uoc_0 is used when no engine context is set.
    setTextColor(res.getColor(backgroundColorResId));
  }
}
