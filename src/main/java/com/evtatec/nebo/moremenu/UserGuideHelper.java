/*
 * Builds the user guide URL by mapping the device's configured language to a guide locale code and
 * substituting it into a formatted string resource. Each supported language maps to one fixed
 * language-country code, and any unrecognised language falls back to en-us.
 */
package com.evtatec.nebo.moremenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.evtatec.nebo.R;

import java.util.Locale;

public final class UserGuideHelper
{
  private UserGuideHelper()
  {
  }

  @SuppressLint("StringFormatInvalid")
  public static String getUserGuideURL(Context context)
  {
    Resources res = context.getResources();
    Locale locale = res.getConfiguration().locale;
    String lang = locale.getLanguage().toLowerCase();
    String userGuideLang;
    switch (lang)
    {
      case "fr":
        userGuideLang = "fr-fr";
        break;
      case "de":
        userGuideLang = "de-de";
        break;
      case "ru":
        userGuideLang = "ru-ru";
        break;
      case "it":
        userGuideLang = "it-it";
        break;
      case "ja":
        userGuideLang = "ja-jp";
        break;
      case "pt":
        userGuideLang = "pt-br";
        break;
      case "es":
        userGuideLang = "es-es";
        break;
      case "ko":
        userGuideLang = "ko-kr";
        break;
      case "zh":
        // Chinese is split by country: "tw" gives zh-tw, "cn" gives zh-cn, and any other country,
        // such as "hk", gets the English guide.
        String country = locale.getCountry().toLowerCase();
        if ("tw".equals(country))
        {
          userGuideLang = "zh-tw";
        }
        else if ("cn".equals(country))
        {
          userGuideLang = "zh-cn";
        }
        else
        {
          userGuideLang = "en-us";
        }
        break;
      case "en":
      default:
        userGuideLang = "en-us";
        break;
    }
    // The chosen code is the format argument of the help_user_guide string; for example, a French
    // device passes fr-fr.
    return res.getString(R.string.help_user_guide, userGuideLang);
  }
}
