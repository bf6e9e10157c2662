/*
 * Static helpers that talk to the single sign-on server and keep the UserData singleton in step
 * with what that server accepts. The server's base address comes from the sso_url string resource,
 * and the stored token is sent as a Bearer credential. getAccount downloads the account JSON on an
 * AsyncTask and hands it to userDataFromJSON, and only after that parse works does it store the
 * token and expiry it used. saveShareMyNotesSetting and saveDropboxToken POST a small JSON body,
 * and they change the matching local value only when the server answers with 299 or less. Listener
 * results come from onProgressUpdate and onPostExecute, so they arrive on the UI thread.
 */
package com.evtatec.nebo.sso;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SSORequest
{
	private static final String TAG = SSORequest.class.getSimpleName();
	private static final boolean DBG = true;

	/**
	 * The POST helpers treat any status up to this value as success: 200 or 204 pass, while 301,
	 * 401 or 500 fail.
	 */
	private static final int HTTP_VALID_RESPONSE_MAX = 299;

	private static final String SSO_USER_ID = "login";

	private static final String SRV_EMAIL = "email";
	private static final String SRV_LOGIN = "login";
	private static final String SRV_APP_CONNECTION_KEY = "app_connection_key";
	private static final String SRV_ACTIVATED = "activated";
	/**
	 * The same key is read as an optional field of the account reply and sent back when the
	 * setting is saved; its values are the strings "1" or "0".
	 */
	public static final String SRV_SHARE_NOTES = "share_with_myscript";
	public static final String SRV_TOKEN = "token";
	/**
	 * Key of the array in the account reply that lists linked providers; each entry is an object
	 * with provider_id and provider_token.
	 */
	private static final String SRV_PROVIDERS = "provider";
	private static final String SRV_PROVIDER_ID = "provider_id";
	private static final String SRV_PROVIDER_TOKEN = "provider_token";
	private static final String PROVIDER_ID_DROPBOX = "dropbox";
	private static final String SRV_KEY_PROVIDER_DROPBOX = PROVIDER_ID_DROPBOX;

	private SSORequest()
	{
		// Prevents instantiation
	}

	/**
	 * On a 401 or 403 reply, onTokenInvalid is called first and onAccountReceived(false) follows.
	 */
	public interface OnAccountReceivedListener
	{
		void onAccountReceived(boolean success);
		void onTokenInvalid();
	}

	public static void getAccount(Context context, OnAccountReceivedListener listener)
	{
		// Fetches again with the token and expiry already saved, so a success writes those same
		// two values back.
		getAccount(context, UserData.getInstance().getToken(context), UserData.getInstance().getExpire(context), listener);
	}

	/**
	 * The listener may be null; the result then only updates UserData.
	 */
	public static void getAccount(final Context context, final String token, final long expire, final OnAccountReceivedListener listener)
	{
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected Boolean doInBackground(Void... params)
			{

					boolean success = false;

					HttpURLConnection urlConnection = null;
					InputStream in = null;
					try
					{
						String ssoUrl = context.getString(R.string.sso_url);
						// The path is appended to the raw resource string, whereas the POST
						// helpers rebuild the URL from its scheme and authority only.
						URL url = new URL(ssoUrl + "/v1/api/account");
						urlConnection = (HttpURLConnection) url.openConnection();
						urlConnection.addRequestProperty("Authorization", "Bearer " + token);
						urlConnection.connect();
						int code = urlConnection.getResponseCode();
						switch (code)
						{
							case HttpURLConnection.HTTP_OK:
								// Read data's stream
								final ByteArrayOutputStream os = new ByteArrayOutputStream();
								in = urlConnection.getInputStream();
								// The body is copied in 2048-byte chunks until read returns -1; a
								// 5000-byte body arrives as reads of 2048, 2048 and 904 bytes.
								byte[] buffer = new byte[2048];
								int readCount = 0;
								while ((readCount = in.read(buffer)) > 0)
								{
									os.write(buffer, 0, readCount);
								}
								// Reads the stream
								final String result = new String(os.toByteArray());
								if (DBG)
								{
									Log.d(TAG, "getAccount() from url=" + url.getPath() + ", size=" + result.length());
								}
								// Extracts data to UserData instance
								success = userDataFromJSON(context, result);
								// The token and expiry are stored only after the parse works, so a
								// bad body leaves the previously stored ones in place.
								if (success)
								{
									UserData.getInstance().setToken(context, token);
									UserData.getInstance().setExpire(context, expire);
								}
								break;
							case HttpURLConnection.HTTP_FORBIDDEN:
							case HttpURLConnection.HTTP_UNAUTHORIZED:
								// Reaches onTokenInvalid on the UI thread, before onAccountReceived. It
								// then falls through to log the code, and success stays false.
								publishProgress();
							default:
								Log.e(TAG, "getAccount(): code=" + code);
								break;
						}

					}
					catch (IOException e)
					{
						Log.e(TAG, "requestLicenseData()", e);
					}
					finally
					{
						if (in != null)
						{
							try
							{
								in.close();
							}
							catch (IOException e)
							{
								Log.e(TAG, "Error while closing input", e);
							}
						}
						if (urlConnection != null)
						{
							urlConnection.disconnect();
						}
						// Gives false after any IOException and for every code other than 200,
						// after the stream and connection have been released.
						return success;
					}
				}

			@Override
			protected void onProgressUpdate(Void... values)
			{
				// The only publishProgress call is in the 401/403 branch, so reaching this means
				// the token was refused.
				if (listener != null)
				{
					listener.onTokenInvalid();
				}
			}

			@Override
			protected void onPostExecute(Boolean success)
				{
					// success is true only for a 200 reply whose JSON held every required field.
					if (listener != null)
					{
						listener.onAccountReceived(success);
					}
			}
		}.execute();
	}

	/**
	 * Asks the server to send the activation mail again and returns whether it answered 200, 202
	 * or 204. It blocks on the network on the calling thread and takes no listener.
	 */
	public static boolean reSendEmail(Context context)
	{
		String login = UserData.getInstance().getToken(context);

		boolean success = false;

		HttpURLConnection urlConnection;
		try
		{
			String ssoUrl = context.getString(R.string.sso_url);
			URL url = new URL(ssoUrl+"/v1/api/account/sendactivation");
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.addRequestProperty("Authorization", "Bearer " + login);
			urlConnection.connect();
		}
		catch (IOException e)
		{
			Log.e(TAG, "requestLicenseData()", e);
			// Returning here means disconnect in the later finally is reached only once a
			// connection object exists.
			return success;
		}
		try
		{
			int code = urlConnection.getResponseCode();
			switch (code)
			{
				case HttpURLConnection.HTTP_OK:
				case HttpURLConnection.HTTP_NO_CONTENT:
				case HttpURLConnection.HTTP_ACCEPTED:
					Log.i(TAG, "reSendEmail(): code=" + code);
					success = true;
					break;
				default:
					Log.e(TAG, "reSendEmail(): code=" + code);
					break;
			}
		}
		finally
		{
			urlConnection.disconnect();
			return success;
		}
	}

	/**
	 * Copies the account reply into UserData. It returns false if the text is not JSON or lacks
	 * login, email, app_connection_key or a boolean activated. Each setter commits at once, so
	 * fields stored before a missing key stay stored: with login and email present but no
	 * app_connection_key, both are saved and the method still returns false.
	 */
	private static boolean userDataFromJSON(Context context, String content)
	{
		boolean success = false;

		try
		{
			// Reads the account information
			JSONObject json = new JSONObject(content);
			final UserData userData = UserData.getInstance();
			userData.setLogin(context, json.getString(SRV_LOGIN));
			userData.setMail(context, json.getString(SRV_EMAIL));
			userData.setAppConnectionKey(context, json.getString(SRV_APP_CONNECTION_KEY));
			boolean verified = json.getBoolean(SRV_ACTIVATED);
			userData.setAccountActivated(context, verified);
			// The share flag is optional; when it is present, only the string "1" turns it on.
			if (json.has(SRV_SHARE_NOTES))
			{
				userData.setNotesSharingActivated(context, json.getString(SRV_SHARE_NOTES));
			}

			if (json.has(SRV_PROVIDERS))
			{
				JSONArray providers = json.getJSONArray(SRV_PROVIDERS);
				for (int i = 0; i < providers.length(); i++)
				{
					JSONObject provider = providers.getJSONObject(i);
					// Entries lacking either key are skipped, and the first entry whose id is
					// dropbox wins. With no such entry, the stored Dropbox token is left as it
					// was. An array element that is not an object throws and fails the whole
					// parse.
					if (provider.has(SRV_PROVIDER_ID) && provider.has(SRV_PROVIDER_TOKEN))
					{
						if (PROVIDER_ID_DROPBOX.equals(provider.getString(SRV_PROVIDER_ID)))
						{
							userData.setDropboxToken(context, provider.getString(SRV_PROVIDER_TOKEN));
							break;
						}
					}
				}
			}
			success = true;
		}
		catch (JSONException e)
		{
			Log.e(TAG, "userDataFromJSON()", e);
		}
		return success;
	}

	public interface OnShareSavedListener
	{
		void onShareSaved(boolean success);
	}

	/**
	 * POSTs {"login": ..., "share_with_myscript": "1" or "0"} to the account URL on the thread
	 * pool, so it may overlap other requests started here.
	 */
	public static void saveShareMyNotesSetting(final Context context, final boolean enabled, final OnShareSavedListener listener)
	{
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected Boolean doInBackground(Void... params)
			{
				// Starts as true and is cleared either by a status above HTTP_VALID_RESPONSE_MAX
				// or by any IOException, including a failure to open or write.
				boolean success = true;
				HttpURLConnection urlConnection = null;
				OutputStream os = null;

				try
				{
					URL url = buildSSOUrl(context);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type", "application/json");
					urlConnection.addRequestProperty("Authorization", "Bearer " + UserData.getInstance().getToken(context));
					urlConnection.setDoOutput(true);

					// Prepare parameters
					final JSONObject jsonParam = new JSONObject();
					jsonParam.put(SSO_USER_ID, UserData.getInstance().getLogin(context));
					jsonParam.put(SRV_SHARE_NOTES, enabled ? "1":"0");

					// Send parameters
					byte[] postDataBytes = jsonParam.toString().getBytes("UTF-8");
					// getOutputStream opens the connection itself, so the later connect() has no
					// further effect; the body is sent before the status is read.
					os = urlConnection.getOutputStream();
					os.write(postDataBytes);
					os.flush();
					urlConnection.connect();

					// Reads returned code
					int code = urlConnection.getResponseCode();
					if (code > HTTP_VALID_RESPONSE_MAX)
					{
						success = false;
					}
				}
				catch (IOException e)
				{
					success = false;
				}
				finally
				{
					if (os != null)
					{
						try
						{
							os.close();
						}
						catch (IOException e)
						{
							Log.e(TAG, "Error while closing input", e);
						}
					}

					if (urlConnection != null)
					{
						urlConnection.disconnect();
					}

					return success;
				}
			}

			@Override
			protected void onPostExecute(Boolean success)
			{
				// The local flag changes only once the server has accepted the value, so a failure
				// keeps the earlier setting.
				if (success)
				{
					UserData.getInstance().setNotesSharingActivated(context, enabled ?"1":"0");
				}
				if (listener != null)
				{
					listener.onShareSaved(success);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public interface OnDropboxTokenSaved
	{
		void onDropboxTokenSaved(boolean success);
	}

	/**
	 * Links a Dropbox token to the account by POSTing {"token": token} to
	 * .../account/linkaccount/dropbox.
	 */
	public static void saveDropboxToken(final Context context, final String token, final OnDropboxTokenSaved listener)
	{
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected Boolean doInBackground(Void... params)
			{
				boolean success = true;
				HttpURLConnection urlConnection = null;
				OutputStream os = null;

				try
				{
					URL url = buildLinkAccountUrl(context, PROVIDER_ID_DROPBOX);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type", "application/json");
					urlConnection.addRequestProperty("Authorization", "Bearer " + UserData.getInstance().getToken(context));
					urlConnection.setDoOutput(true);

					// Prepare parameters
					final JSONObject jsonParam = new JSONObject();
					jsonParam.put(SRV_TOKEN, token);

					// Send parameters
					byte[] postDataBytes = jsonParam.toString().getBytes("UTF-8");
					os = urlConnection.getOutputStream();
					os.write(postDataBytes);
					os.flush();
					urlConnection.connect();

					// Reads returned code
					int code = urlConnection.getResponseCode();
					code = urlConnection.getResponseCode();
					if (code > HTTP_VALID_RESPONSE_MAX)
					{
						success = false;
					}
				}
				catch (IOException e)
				{
					success = false;
				}
				finally
				{
					if (os != null)
					{
						try
						{
							os.close();
						}
						catch (IOException e)
						{
							Log.e(TAG, "Error while closing input", e);
						}
					}

					if (urlConnection != null)
					{
						urlConnection.disconnect();
					}

					return success;
				}
			}

			@Override
			protected void onPostExecute(Boolean success)
			{
				if (success)
				{
					// The token is saved locally only when the server replied with 299 or less.
					UserData.getInstance().setDropboxToken(context, token);
				}
				if (listener != null)
				{
					listener.onDropboxTokenSaved(success);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static URL buildSSOUrl(Context context)
	{
		final String baseUrl = context.getString(R.string.sso_url);
		final Uri baseUri = Uri.parse(baseUrl);
		final Uri.Builder builder = new Uri.Builder();
		builder.scheme(baseUri.getScheme())
			.encodedAuthority(baseUri.getEncodedAuthority())
			.appendPath("v1")
			.appendPath("api")
			.appendPath("account");
		URL url = null;
		try
		{
			url = new URL(builder.toString());
		}
		catch (MalformedURLException e)
		{
			Log.e(TAG, e.getMessage());
		}
		return url;
	}

	/**
	 * Built the same way as buildSSOUrl, with linkaccount and the provider id appended; appendPath
	 * encodes the id, so a slash in it cannot add a path segment.
	 */
	private static URL buildLinkAccountUrl(Context context, String providerId)
	{
		final String baseUrl = context.getString(R.string.sso_url);
		final Uri baseUri = Uri.parse(baseUrl);
		final Uri.Builder builder = new Uri.Builder();
		builder.scheme(baseUri.getScheme())
			.encodedAuthority(baseUri.getEncodedAuthority())
			.appendPath("v1")
			.appendPath("api")
			.appendPath("account")
			.appendPath("linkaccount")
			.appendPath(providerId);
		URL url = null;
		try
		{
			url = new URL(builder.toString());
		}
		catch (MalformedURLException e)
		{
			Log.e(TAG, e.getMessage());
		}
		return url;
	}
}
