/*
 * Orders languages so that available ones come first, with each group sorted by display name.
 */
package com.evtatec.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

import java.util.Comparator;

public class LanguageAvailabilityComparator implements Comparator<Language> {

  @Override
  public int compare(Language lhs, Language rhs) {
    boolean lhsAvailable = lhs.isAvailable();
    boolean rhsAvailable = rhs.isAvailable();
    boolean sameAvailability = lhsAvailable==rhsAvailable;
    if(sameAvailability) {
      // String.compareTo compares by UTF-16 code unit, so this ordering is case-sensitive.
      return lhs.getDisplayName().compareTo(rhs.getDisplayName());
    }
    else if(lhsAvailable) {
      return -1;
    }
    else {
      return 1;
    }
  }

}
