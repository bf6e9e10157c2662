/*
 * Callback contract a prompter UI uses to ask its host to act: change analyzer type, shape or text
 * candidate, typeset, copy, delete a box, restyle, and read or set options. Every method takes a
 * String as its first argument, and copy hands back key/value pairs as a HashMap.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.text.CandidateInfo;

import java.util.HashMap;

public abstract interface IPrompterActionListener {
  public abstract void changeAnalyzerType(String paramString, Selection paramSelection, ContentFieldType paramContentFieldType);

  public abstract HashMap<String, String> copy(String paramString);

  public abstract void deleteBox(String paramString);

  /**
   * The flag comes back wrapped with its key in an OptionValue.
   */
  public abstract OptionValue getOptionValue(String paramString, int paramInt);

  /**
   * Reports success as a boolean rather than returning the stored option.
   */
  public abstract boolean setValueForOption(String paramString1, String paramString2, int paramInt);

  public abstract void changeShapeCandidate(String paramString, Selection paramSelection, int paramInt);

  public abstract void changeTextCandidate(String paramString, CandidateInfo paramCandidateInfo, int paramInt);

  public abstract void typesetActiveArea(String paramString);

  public abstract void typesetShape(String paramString, Selection paramSelection);

  public abstract void typesetText(String paramString);

  public abstract void changeStyle(String paramString, int paramInt);
}
