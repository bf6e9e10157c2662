/*
 * Exposes a UserCollectionsController to callers through a single getter.
 */
package com.evtatec.nebo.dms;

import com.evtatec.nebo.dms.util.UserCollectionsController;

public interface IUserCollectionsProvider {

    UserCollectionsController getUserCollectionsController();
}
