package com.evtatec.nebo.dms.dropbox;

import com.evtatec.stubs.DropboxServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;

/**
 * The Dropbox server replacement for the length of a test, serving a folder of its own to the
 * holder of TOKEN; the app's Dropbox client is pointed at it, then let go.
 */
public class DropboxRule extends ExternalResource {

  public static final String TOKEN = "token";

  private static final String SERVER = "com.evtatec.nebo.dropbox.server";

  private final TemporaryFolder mFolder = new TemporaryFolder();
  private final long mQuota;
  private DropboxServer mServer;

  public DropboxRule(long quota) {
    mQuota = quota;
  }

  /** The folder served, the cloud's root. */
  public File folder() {
    return mFolder.getRoot();
  }

  /** Serves the folder again, to the holder of another token. */
  public void serve(String token) throws IOException {
    if (mServer != null) {
      mServer.stop();
    }
    mServer = DropboxServer.start(mFolder.getRoot(), token, mQuota, 0);
    System.setProperty(SERVER, "http://127.0.0.1:" + mServer.port());
  }

  @Override
  protected void before() throws Throwable {
    mFolder.create();
    serve(TOKEN);
  }

  @Override
  protected void after() {
    DropboxClient.destroy();
    System.clearProperty(SERVER);
    mServer.stop();
    mFolder.delete();
  }
}
