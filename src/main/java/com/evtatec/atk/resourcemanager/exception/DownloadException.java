package com.evtatec.atk.resourcemanager.exception;

/**
 * Throwable for download errors. It only wraps an error code and does not provide information according this code
 */
public class DownloadException extends ResourceManagerThrowable
{
	private static final long	serialVersionUID	= -7702459404331170224L;
	
	public DownloadException(int errorReason)
	{
		// Only the numeric reason is kept, for example 7 gives "Download error #7".
		super("Download error #" + errorReason);
	}
}
