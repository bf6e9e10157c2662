/*
 * Process-wide singleton that keeps the signed-in user's SSO account fields in the private "sso"
 * SharedPreferences file, one key per field, with every write committed synchronously. Readers
 * return "", false or a given default when the key is absent or the Context is null. SSORequest
 * fills it from server replies. checkUser copies the server's activation flag into the local
 * verified flag and clears an unverified user once the expiry check passes. logout wipes the file
 * but keeps the last login.
 */
package com.evtatec.nebo.sso;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class UserData
{
	private static final String TAG = "UserData";

	private static UserData sUserData;

	private static final String SSO_PREFERENCES_NAME = "sso";
	private static final String LOGIN_KEY = "user_login";
	private static final String EMAIL_KEY = "user_email";
	private static final String TOKEN_KEY = "user_token";
	private static final String HAS_BEEN_ACTIVATED_KEY = "user_has_been_activated";
	private static final String APP_CONNECTION_KEY = "app_connection_key";
	private static final String ACTIVATED_KEY = "user_activated";
	private static final String EXPIRES_IN_KEY = "user_expire";
	private static final String SHARE_NOTES_KEY ="share_notes";
	private static final String DROPBOX_TOKEN = "dropbox_token";

	/**
	 * Survives logout, because logout writes it after the file has been cleared.
	 */
	private static final String PREVIOUS_LOGIN = "previous_login";

	/**
	 * Created lazily on the first call; all state lives in SharedPreferences, so the instance
	 * itself holds no fields.
	 */
	public static UserData getInstance()
	{
		if (sUserData == null)
		{
			sUserData = new UserData();
		}
		return sUserData;
	}

	// singleton
	private UserData()
	{
	}

	public synchronized void logout(Context context)
	{
		// The login is read before clearUserData because the clear removes every key, including
		// the previous login, which is then written back.
		String currentLogin = getLogin(context);
		clearUserData(context);
		setPreviousLogin(context, currentLogin);
	}

	private void setPreviousLogin(Context context, String login)
	{
		saveString(context, PREVIOUS_LOGIN, login);
	}

	public String getPreviousLogin(Context context)
	{
		return loadString(context, PREVIOUS_LOGIN);
	}

	public void clearPreviousLogin(Context context)
	{
		// Storing null removes the key in SharedPreferences, so getPreviousLogin then returns "".
		setPreviousLogin(context, null);
	}

	public String getLogin(Context context)
	{
		return loadString(context, LOGIN_KEY);
	}

	void setLogin(Context context, String login)
	{
		saveString(context, LOGIN_KEY, login);
	}

	public String getMail(Context context)
	{
		return loadString(context, EMAIL_KEY);
	}

	void setMail(Context context, String mail)
	{
		saveString(context, EMAIL_KEY, mail);
	}

	public String getAppConnectionKey(Context context)
	{
		return loadString(context, APP_CONNECTION_KEY);
	}

	void setAppConnectionKey(Context context, String appConnectionKey)
	{
		saveString(context, APP_CONNECTION_KEY, appConnectionKey);
	}

	/**
	 * A local flag under user_activated, separate from the server's flag under
	 * user_has_been_activated; checkUser copies the second into the first.
	 */
	public boolean isVerified(Context context)
	{
		return loadBoolean(context, ACTIVATED_KEY);
	}

	private void setVerified(Context context, boolean verified)
	{
		saveBoolean(context, ACTIVATED_KEY, verified);
	}

	public boolean isAccountActivated(Context context)
	{
		return loadBoolean(context, HAS_BEEN_ACTIVATED_KEY);
	}

	void setAccountActivated(Context context, boolean hasBeenVerified)
	{
		saveBoolean(context, HAS_BEEN_ACTIVATED_KEY, hasBeenVerified);
	}

	public boolean isNotesSharingActivated(Context context)
	{
		return loadBoolean(context, SHARE_NOTES_KEY);
	}

	public void setNotesSharingActivated(Context context, String shareEnabled)
	{
		// Only the exact string "1" stores true; "0", null or any other text stores false.
		saveBoolean(context, SHARE_NOTES_KEY, "1".equals(shareEnabled));
	}

	public String getToken(Context context)
	{
		return loadString(context, TOKEN_KEY);
	}

	void setToken(Context context, String token)
	{
		saveString(context, TOKEN_KEY, token);
	}

	public long getExpire(Context context)
	{
		// Returns current date if not set
		return loadLong(context, EXPIRES_IN_KEY, System.currentTimeMillis());
	}

	void setExpire(Context context, long date)
	{
		saveLong(context, EXPIRES_IN_KEY, date);
	}

	public String getDropboxToken(Context context)
	{
		return loadString(context, DROPBOX_TOKEN);
	}

	public void setDropboxToken(Context context, String dropboxToken)
	{
		saveString(context, DROPBOX_TOKEN, dropboxToken);
	}

	public boolean hasUser(Context context)
	{
		// Relies on loadString returning "" for an absent login, so a fresh or cleared file
		// reports no user.
		return !getLogin(context).isEmpty();
	}

	/**
	 * Returns true only on the call where an activated account first becomes verified locally;
	 * later calls return false.
	 */
	public boolean checkUser(Context context)
	{
		boolean needToRename = false;
		// Marks the user as verified once the account has been activated
		if (!isVerified(context))
		{
			if (isAccountActivated(context))
			{
				setVerified(context, true);
				needToRename = true;
			}
		}
		// Logs out an unverified user whose expire date has passed
		Date currentDate = new Date(System.currentTimeMillis());
		if (hasUser(context) &&
			(!isVerified(context)))
		{
			// The stored expiry is passed to getExpireAt as a count of seconds added to the
			// current time.
			if (currentDate.after(getExpireAt(getExpire(context))))
			{
				// Logs out
				clearUserData(context);
			}
		}

		return needToRename;
	}

	/**
	 * Converts seconds to milliseconds and adds them to now: 3600 gives a moment one hour from the
	 * current time.
	 */
	public Date getExpireAt(long seconds)
	{
		return new Date(System.currentTimeMillis() + seconds * 1000);
	}

	private SharedPreferences getSharedPreferences(Context context)
	{
		// Returns null for a null Context; every caller checks the Context before using the
		// result.
		return context == null ? null : context.getSharedPreferences(SSO_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	private void clearUserData(Context context)
	{
		if (context != null)
		{
			SharedPreferences preferences = getSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			// commit writes synchronously, so the calling thread waits until the file is saved.
			editor.commit();
		}
	}

	private String loadString(Context context, String key)
	{
		// "" is returned for a null Context or key and for an absent key.
		String result = "";
		if (context != null && key != null)
		{
			result = getSharedPreferences(context).getString(key, result);
		}
		return result;
	}

	private void saveString(Context context, String key, String value)
	{
		if (context != null && key != null)
		{
			SharedPreferences preferences = getSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	private boolean loadBoolean(Context context, String key)
	{
		boolean result = false;
		if (context != null && key != null)
		{
			result = getSharedPreferences(context).getBoolean(key, result);
		}
		return result;
	}

	private void saveBoolean(Context context, String key, boolean value)
	{
		if (context != null && key != null)
		{
			SharedPreferences preferences = getSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	private long loadLong(Context context, String key, long defaultValue)
	{
		long result = defaultValue;
		if (context != null && key != null)
		{
			result = getSharedPreferences(context).getLong(key, result);
		}
		return result;
	}

	private void saveLong(Context context, String key, long value)
	{
		if (context != null && key != null)
		{
			SharedPreferences preferences = getSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}

}
