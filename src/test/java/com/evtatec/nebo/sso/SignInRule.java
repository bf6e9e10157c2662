package com.evtatec.nebo.sso;

import static com.evtatec.nebo.Wait.whenPortIsFree;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtatec.stubs.SignInServer;

import org.junit.rules.ExternalResource;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The sign-in stand-in at sso_url's port for the length of a test, holding ann's account.
 */
public class SignInRule extends ExternalResource {

  public static final String TOKEN = "token-of-ann";

  private SignInServer mServer;

  public SignInServer server() {
    return mServer;
  }

  /**
   * Does what the user does on the page that the sign-in screen shows: signs in as ann, whereupon
   * the service redirects to the URL with the token.
   */
  public void signIn(RegistrationActivity activity) throws Exception {
    WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    String page = shadowOf(webView).getLastLoadedUrl();
    HttpURLConnection connection = (HttpURLConnection) new URL(page + "/signin?login=ann").openConnection();
    connection.setInstanceFollowRedirects(false);
    String redirect = new URL(new URL(page), connection.getHeaderField("Location")).toString();
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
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
