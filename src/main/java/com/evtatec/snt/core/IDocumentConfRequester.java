package com.evtatec.snt.core;

import java.util.List;

/**
 * Gives the document controller the folders that hold the configurations.
 */
public interface IDocumentConfRequester {
  public List<String> confsDir();
}
