package com.evtatec.nebo.common;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The application's event bus. Events may be posted from any thread; they are always delivered on
 * the main thread.
 */
public class MainThreadBus extends Bus
{
  public static final MainThreadBus eventBus = new MainThreadBus();

  private final Handler mHandler = new Handler(Looper.getMainLooper());

  @Override
  public void post(final Object event)
  {
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      super.post(event);
    }
    else
    {
      mHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          MainThreadBus.super.post(event);
        }
      });
    }
  }
}
