/*
 * Enumerates the user banner variants, with NONE meaning no banner.
 */
package com.evtatec.nebo;

public enum UserBannerType
{
  PEN,
  LOGIN,
  VALIDATE_EMAIL,
  NONE
}
