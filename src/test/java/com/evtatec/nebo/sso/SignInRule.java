package com.evtatec.nebo.sso;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtatec.stubs.SignInServer;

import org.junit.rules.ExternalResource;

import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The sign-in stand-in at sso_url's port for the length of a test, holding ann's account.
 */
public class SignInRule extends ExternalResource {

  public static final String TOKEN = "token-of-ann";

  private SignInServer mServer;

  public SignInServer server() {
    return mServer;
  }

  @Override
  protected void before() throws Exception {
    // Another build on this machine may hold the port for a while.
    for (int i = 0; mServer == null; i++) {
      try {
        mServer = SignInServer.start(SignInServer.PORT, "ann", "ann@mail.test", TOKEN);
      } catch (BindException e) {
        if (i == 100) throw e;
        Thread.sleep(300);
      }
    }
  }

  @Override
  protected void after() {
    mServer.stop();
  }

  /** Runs the main looper, whose clock moves on, while the server answers, until the condition holds. */
  public static void waitUntil(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 1000 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }
    assertTrue(condition.call());
  }
}
