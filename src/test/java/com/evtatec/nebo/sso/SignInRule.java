package com.evtatec.nebo.sso;

import com.evtatec.stubs.SignInServer;

import org.junit.rules.ExternalResource;

import java.net.BindException;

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
}
