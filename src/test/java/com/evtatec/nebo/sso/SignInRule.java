package com.evtatec.nebo.sso;

import static com.evtatec.nebo.Wait.whenPortIsFree;

import com.evtatec.stubs.SignInServer;

import org.junit.rules.ExternalResource;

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
    mServer = whenPortIsFree(() -> SignInServer.start(SignInServer.PORT, "ann", "ann@mail.test", TOKEN));
  }

  @Override
  protected void after() {
    mServer.stop();
  }
}
