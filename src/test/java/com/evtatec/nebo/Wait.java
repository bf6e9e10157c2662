package com.evtatec.nebo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The tests' waits: for work on other threads, and for a server's port. */
public class Wait {

  /** Runs the main looper, whose clock moves on, while other threads work, until the condition holds. */
  public static void waitUntil(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 1000 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }
    assertTrue(condition.call());
  }

  /** Starts a server, once its port is free: another build on this machine may hold it for a while. */
  public static <T> T whenPortIsFree(Callable<T> server) throws Exception {
    for (int i = 0; ; i++) {
      try {
        return server.call();
      } catch (BindException e) {
        if (i == 100) throw e;
        Thread.sleep(300);
      }
    }
  }
}
