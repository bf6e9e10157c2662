/*
 * Copies five string resources into ResourceManagerConf, skipping any left empty so the
 * configuration keeps its existing value. ResourceManager.onCreate calls this before reading the
 * configuration to build its repository.
 */
package com.evtatec.atk.resourcemanager;

import android.content.res.Resources;

import com.evtatec.nebo.rmc.ui.R;

/**
 * init Resourcemanager with default value or with resources if found
 */
public final class InitResourceManager {

    /**
     * Private constructor for Init class
     */
    private InitResourceManager() {
    }

    /**
     * ResourceManager looks this method up reflectively by the exact name Initialize and a
     * Resources parameter. Renaming it makes the lookup fail silently, so the default
     * configuration is used.
     */
    public static void Initialize(Resources res) {
        String repoName = res.getString(R.string.config_repo_name);
        if (!"".equals(repoName)) {
            ResourceManagerConf.setRepoName(repoName);
        }
        String assetFolder = res.getString(R.string.config_repo_assetfolder_name);
        if (!"".equals(assetFolder)) {
            ResourceManagerConf.setAssetsFolder(assetFolder);
        }
        String localFolder = res.getString(R.string.config_repo_localfolder_name);
        if (!"".equals(localFolder)) {
            ResourceManagerConf.setLocalFolder(localFolder);
        }
        // Later used directly as a File path, not resolved against storage roots.
        String preloadFolder = res.getString(R.string.config_repo_preloadfolder_path);
        if (!"".equals(preloadFolder)) {
            ResourceManagerConf.setPreloadFolder(preloadFolder);
        }
        // Later parsed with Uri.parse to form the repository's remote address.
        String remoteUri = res.getString(R.string.config_repo_remote_uri);
        if (!"".equals(remoteUri)) {
            ResourceManagerConf.setRemoteUri(remoteUri);
        }
    }
}
