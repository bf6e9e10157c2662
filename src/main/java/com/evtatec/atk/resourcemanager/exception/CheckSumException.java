package com.evtatec.atk.resourcemanager.exception;

import java.io.IOException;

/**
 * A file of the repository is missing or its md5 does not match the one listed for it
 */
public class CheckSumException extends IOException
{
	private static final long	serialVersionUID	= 2741905117361374316L;
	
	public CheckSumException(String detailMessage)
	{
		super(detailMessage);
	}
}
