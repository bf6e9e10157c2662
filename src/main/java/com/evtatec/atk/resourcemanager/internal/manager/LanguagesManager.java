package com.evtatec.atk.resourcemanager.internal.manager;

import android.content.Context;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.bean.Repository;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

import java.io.IOException;

/**
 * The Class LanguagesManager.
 * This class delegates the language list handling of a repository to its repository manager.
 */
public class LanguagesManager
{
	/** The Constant TAG. */
	private static final String TAG = LogUtil.makeLogTag("LanguagesManager");
	/** The Constant DBG. */
	private static final boolean DBG = false;

	/**
	 * Each LanguagesManager creates and owns one RepositoryManager for its repository.
	 */
	private final RepositoryManager mRepositoryManager;


	/**
	 * Instantiates a new languages manager.
	 *
	 * @param context
	 *            the application context
	 * @param repository
	 *            the repository
	 */
	public LanguagesManager(final Context context, final Repository repository)
	{
		// Built from the repository given here. Every operation of this class goes to this
		// instance.
		mRepositoryManager = new RepositoryManager(context, repository);
	} 


	/**
	 * Gets the repository manager.
	 *
	 * @return the repository manager
	 */
	public RepositoryManager getRepositoryManager()
	{
		return mRepositoryManager;
	} 


	/**
	 * Update repository information and file   on the local storage.
	 *
	 * @throws IOException
	 *             Signals that an I/O exception has occurred. (error reading file
	 *             system)
	 */
	public void pull() throws IOException
	{
		// Refreshes repository data on local storage. I/O errors pass through to the caller.
		mRepositoryManager.pull();
	} 


	/**
	 * Update abstraction of the local language list on the local storage.
	 *
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void sync() throws IOException
	{
		mRepositoryManager.sync();
	} 


	/**
	 * Locate the remote language to have up to date language info
	 * 
	 * @param languageToUpdate the language to update
	 * @return the language identified upon a local or remote repository
	 * @throws IOException
	 */
	public Language updateLanguage(Language languageToUpdate) throws IOException
	{
		// Returns the language as the repository manager resolves it, from the local or remote
		// repository.
		final Language language = mRepositoryManager.updateLanguage(languageToUpdate);

		return language;
	}

}
