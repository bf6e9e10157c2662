package com.evtatec.nebo.rmc;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;

import java.util.Comparator;
import java.util.List;

/**
 * Implemented by the application, which holds the resource manager's client.
 */
public interface IResourceManagerProvider
{
  ResourceManagerClient getResourceManagerClient();

  /**
   * Every language of the repository's list (latest.json at the given path) and every installed
   * one, sorted with the comparator.
   */
  List<Language> buildAllLanguages(String latestFilePath, Comparator<Language> comparator);

  /**
   * The keys of the installed languages.
   */
  List<String> buildInstalledLanguages();
}
