/*
 * Uploads one local file to Dropbox by a raw HTTP POST to the content upload endpoint, reporting
 * progress, and turns the JSON reply into an UploadResult or an exception. uploadFile wraps the
 * file in a ProgressRequestBody and puts the target path into a JSON argument header. It sends the
 * request synchronously on one shared OkHttpClient. The reply body is then parsed by small helpers
 * that each re-parse the same response string. Every upload request carries the same tag, which
 * cancel uses to find queued and running uploads.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.util.Log;

import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.evtatec.nebo.dms.dropbox.DropboxClient;
import com.evtatec.nebo.dms.dropbox.exceptions.InsufficientSpaceException;
import com.evtatec.nebo.dms.dropbox.utils.ProgressRequestBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
class UploadHTTP {

  private static final String TAG = UploadHTTP.class.getSimpleName();

  /*
   * json format
   */
  private static final String ERROR_TAG  = ".tag";
  /**
   * These are keys of the JSON error reply: the error object, its reason object whose .tag names
   * the kind of error, and the readable summary.
   */
  private static final String ERROR      = "error";
  private static final String ERROR_REASON = "reason";
  private static final String ERROR_SUMMARY = "error_summary";
  private static final String ERROR_TAG_INSUFFICIENT_SPACE = "insufficient_space";

  /**
   * These are keys read from a successful upload reply.
   */
  private static final String CLOUD_ID = "id";
  private static final String REVISION = "rev";
  private static final String CONTENT_HASH = "content_hash";

  /**
   * Every upload shares this tag, so cancel cannot pick one upload out and cancels them all.
   */
  private static final String CURRENT_UPLOAD_TAG = "upload_tag";

  /*
   * use only one Okhttp client for all calls
   * it has his own thread pool executor
   */
  private static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(DropboxClient.SERVER_SETTING)
            .writeTimeout(30L, TimeUnit.MINUTES)
            .build();


  /**
   * Both lists are scanned because a call may still wait in the dispatcher queue or already be
   * running. Calls sent with execute() appear among the running calls.
   */
  static void cancel() {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
          if (call != null && call.request() != null && call.request().tag() != null && call.request().tag().equals(CURRENT_UPLOAD_TAG)) {
            call.cancel();
          }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
          if (call != null && call.request() != null && call.request().tag() != null && call.request().tag().equals(CURRENT_UPLOAD_TAG)) {
            call.cancel();
          }
        }
  }

  /**
   * upload a local file to the given Dropbox path, overwriting any existing file
   */
  static Uploader.UploadResult uploadFile(String accessToken, String dropboxpath, String localPath, final Callback callback) throws DbxException, InsufficientSpaceException {
    try {
      RequestBody progressRequestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath)), new ProgressRequestBody.Listener() {
        @Override
        public void onProgress( int progress )
        {
          // Progress is forwarded only when a callback was given.
          android.util.Log.d(UploadHTTP.class.getSimpleName(), "Progressing: " + progress);
          if (callback != null)
            callback.onProgress(progress);
        }
      });
      // The path is escaped by encode before it goes into the hand-built JSON. Mode overwrite
      // replaces an existing file, and autorename false keeps the given name.
      final String header = "{\"path\":\"" + encode(dropboxpath) + "\", \"mode\":\"overwrite\", \"autorename\":false, \"mute\":" + String.valueOf(true) + " }";
      android.util.Log.d(TAG, "Header is : " + header );
      Request.Builder builder = new Request.Builder()
          .header("Authorization", "Bearer " + accessToken)
          .header("Dropbox-API-Arg", header)
          .header("Content-Type", "application/octet-stream")
          .url("https://content.dropboxapi.com/2/files/upload")
          .post(progressRequestBody)
          .tag(CURRENT_UPLOAD_TAG);

      Request request = builder.build();

      // execute blocks the calling thread until the reply arrives; the client's write timeout
      // allows up to 30 minutes for sending the body.
      Response response = mOkHttpClient.newCall(request).execute();
      final String sresponse = response.body().string();
      android.util.Log.d(TAG, "Code : " + response.code() + ", Response is : " + sresponse);
      // Status 401 is checked before any body parsing and becomes InvalidAccessTokenException.
      if (response.code() == 401) {
        throw new InvalidAccessTokenException(null, response.message());
      }
      /*
       * then check for an error in the response body
       */
      final JSONObject jobject = getError(sresponse);
      if (jobject == null && !response.isSuccessful()) {
        throw new DbxException("HTTP " + response.code() + " " + response.message());
      }
      if( jobject != null )
      {
        // Insufficient space gets its own exception type. Any other JSON error becomes a
        // DbxException carrying error_summary, which is null when that key is absent.
        if( UploadHTTP.hasInsufficienStorage(jobject) )
        {
          throw new InsufficientSpaceException(response.message());
        }
        else
        {
          throw new DbxException(UploadHTTP.getErrorSummary(sresponse));
        }
      }
      else
      {
        /*
         * get various fields
         */
        return new Uploader.UploadResult(
            getCloudId(sresponse),
            getRevision(sresponse),
            getHash(sresponse)
        );
      }
    } catch (IOException e) {
      // An IOException, including the one a cancelled call throws, is only logged, and uploadFile
      // then returns null.
      e.printStackTrace();
    }
    return null;
  }

  /**
   * get json error from http result
   */
  private static JSONObject getError(String responseError) {
    try {
      // A body that is not JSON throws JSONException, which is logged and gives null.
      JSONObject jobject = new JSONObject(responseError);
      if (jobject.has(ERROR)) {
        return jobject.getJSONObject(ERROR);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * get errorSummary from http result
   */
  private static String getErrorSummary(String responseError) {
    try {
      JSONObject jobject = new JSONObject(responseError);
      if( jobject.has(ERROR_SUMMARY) ) {
        return jobject.getString(ERROR_SUMMARY);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * get the cloud id field
   */
  private static String getCloudId(String responseError) {
    try {
      JSONObject jobject = new JSONObject(responseError);
      if( jobject.has(CLOUD_ID) ) {
        return jobject.getString(CLOUD_ID);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * get the revision field
   */
  private static String getRevision(String responseError) {
    try {
      JSONObject jobject = new JSONObject(responseError);
      if( jobject.has(REVISION) ) {
        return jobject.getString(REVISION);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * get the content hash field
   */
  private static String getHash(String responseError) {
    try {
      JSONObject jobject = new JSONObject(responseError);
      if( jobject.has(CONTENT_HASH) ) {
        return jobject.getString(CONTENT_HASH);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * verify if the Json return has a 'not enough space' error
   */
  private static boolean hasInsufficienStorage(JSONObject object) {
    try {
      // This expects the shape {"reason": {".tag": "insufficient_space"}} inside the error object;
      // any other shape returns false.
      if (object.has(ERROR_REASON)) {
        JSONObject jobj = object.getJSONObject(ERROR_REASON);
        if (jobj.has(ERROR_TAG)) {
          String sobj = jobj.getString(ERROR_TAG);
          return ERROR_TAG_INSUFFICIENT_SPACE.equals(sobj);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return false;
  }

  /*
  *  API to convert a path given in normal printable characters to
  *  Json encoded Dropbox header string
 */

  private static String encode(String s) {
    return encodeNonAsciiCharacters(s);
  }

  /**
   * JSonDropbox encoder: this is overkill, we should restrict to a range of unicode characters
   */
  private static String encodeNonAsciiCharacters(String value) {
    StringBuilder sb = new StringBuilder();
    for( final char c : value.toCharArray() )
    {
      if( c > 127 || c < 32 || c == '"' || c == '\\' )
      {
        // JSON unicode escapes need exactly four hex digits
        String hex = String.format( "%04x", (int) c );
        sb.append( "\\u" ).append( hex );
      }
      else
      {
        sb.append( c );
      }
    }
    return sb.toString();
  }

  /**
   * Receives each progress value from ProgressRequestBody unchanged.
   */
  interface Callback {

    void onProgress(int progress);
  }

}
