/*
 * Holds process-wide resource manager settings as static fields: fixed file extensions and a conf
 * directory name, plus a repository name, folder names and a remote URI that callers read and
 * overwrite through paired setters and getters. Only the remote URI is normalized on the way in.
 */
package com.evtatec.atk.resourcemanager;

/**
 * This class is used to configure the resource manager mainly by
 * setting directory names.
 * 
 */
public final class ResourceManagerConf
{
  public static final String ASSET_LATEST_EXTENSION = ".asset";

  public static final String PRELOAD_LATEST_EXTENSION = ".preload";

  public static final String CONF_DIRNAME = "conf";

  public static final String CONF_FILENAME_EXT = ".conf";

  /**
   * These are the defaults until a setter runs: the repository, assets and local folder all start
   * as the same name, while the external folder, preload folder and remote URI start empty.
   */
  private static String REPO_NAME = "VODB";

  private static String ASSETS_FOLDER = "VODB";

  private static String LOCAL_FOLDER = "VODB";

  private static String EXTERNAL_FOLDER = "";

  private static String PRELOAD_FOLDER = "";

  private static String REMOTE_URI = "";

  private ResourceManagerConf()
  {
    // static only class
  }

  public static final void setRepoName(String repoName)
  {
    REPO_NAME = repoName;
  }

  public static final String getRepoName()
  {
    return REPO_NAME;
  }

  public static final void setAssetsFolder(String assetsFolder)
  {
    ASSETS_FOLDER = assetsFolder;
  }

  public static final String getAssetsFolder()
  {
    return ASSETS_FOLDER;
  }

  public static final void setLocalFolder(String localFolder)
  {
    LOCAL_FOLDER = localFolder;
  }

  public static final String getLocalFolder()
  {
    return LOCAL_FOLDER;
  }

  public static final void setExternalLocalFolder(String externalLocalFolder)
  {
    EXTERNAL_FOLDER = externalLocalFolder;
  }

  public static final String getExternalLocalFolder()
  {
    return EXTERNAL_FOLDER;
  }

  public static final void setPreloadFolder(String preloadFolder)
  {
    PRELOAD_FOLDER = preloadFolder;
  }

  public static final String getPreloadFolder()
  {
    return PRELOAD_FOLDER;
  }

  public static final void setRemoteUri(String remoteUri)
  {
    // A missing trailing slash is appended so that relative paths can be concatenated directly;
    // for example, "res/a" is stored as "res/a/". A null argument throws NullPointerException
    // here.
    if (!remoteUri.endsWith("/"))
    {
      REMOTE_URI = remoteUri + "/";
    }
    else
    {
      REMOTE_URI = remoteUri;
    }
  }

  public static final String getRemoteUri()
  {
    return REMOTE_URI;
  }

}
