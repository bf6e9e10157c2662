/*
 * Keeps a local copy of a versioned language-resource repository in sync with a remote host and
 * checks it for damage. The local folder holds latest.json and one folder per version, each with
 * conf/<key>.conf files and resources/<key>/ folders. An optional preload folder adds one more
 * version. pull fetches the remote latest.json, and sync parses the local one and rebuilds the
 * sorted list of local versions. processEachFileDownload places each downloaded resource file,
 * then onDownloadSuccess places the conf file and drops the language from other versions. Most
 * filesystem changes and cached-field updates run while holding mFolderLock.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.bean.Repository;
import com.evtatec.atk.resourcemanager.exception.CheckSumException;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FilesParserResult;
import com.evtatec.atk.resourcemanager.internal.helper.Md5Helper;
import com.evtatec.atk.resourcemanager.internal.utils.FilesUtils;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.utils.FilesParser;
import com.evtatec.atk.resourcemanager.utils.IOUtils;
import com.evtatec.atk.resourcemanager.utils.Latest;
import com.evtatec.atk.resourcemanager.utils.LatestParser;
import com.evtatec.atk.resourcemanager.utils.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RepositoryManager {
	private static final boolean DBG = false;
	private static final String TAG = LogUtil.makeLogTag("RepositoryManager");

	private final Context mContext;
	private final Repository mRepository;
	private final Uri mHost;
	private final File mFolder;
	private final File mPreloadFolder;
	/**
	 * Monitor held around reads and changes of the local folder and of the cached mVersions and
	 * preload fields; Java monitors are reentrant, so the nested synchronized blocks in called
	 * methods do not deadlock.
	 */
	private final Object mFolderLock = new Object();
	/**
	 * Set only as a side effect of buildVersionsInfo: the version of the chosen preload folder, or
	 * null when the preload folder is absent or empty.
	 */
	private Version mPreloadVersion = null;
	private File mPreloadVerFolder;
	/**
	 * Ascending list of local versions that have a non-empty conf folder; sync and getConfPaths
	 * rebuild it, and the finder methods build it lazily when it is null.
	 */
	private List<Version> mVersions;
	/**
	 * Parsed local latest.json, set by sync; getLocalVersion, contains and setLanguageInfo read
	 * it.
	 */
	private Latest mLocalLatest;
	/**
	 * Parsed remote latest.json, set by pull; getRemoteVersion throws until it is set.
	 */
	private Latest mRemoteLatest;
	/**
	 * Connect and read timeout in milliseconds for both remote fetches.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Reads the remote URI and the local and preload folders from the repository once and keeps
	 * them for the manager's lifetime.
	 */
	public RepositoryManager(
			final Context context,
			final Repository repository) {
		mContext = context;
		mRepository = repository;
		mHost = repository.getRemoteUri();
		mFolder = repository.getLocalFolder();
		mPreloadFolder = repository.getPreloadFolder();
	}

	/**
	 * Removes resources and conf files for all versions of the language that has the given languageKey
	 * @param language
	 */
	public void remove(final Language language) {
		final String languageKey = language.getLanguageKey();
		synchronized (mFolderLock) {
			// Only versions in the cached mVersions that hold <key>.conf are visited, so a version
			// folder created after the cache was built is not cleaned here.
			final List<Version> foundVersions = findNonPreloadVersions(languageKey);
	        for (Version v : foundVersions) {
				final File versionFolder = new File(mFolder, v.toString());
				final File confDir = new File(versionFolder, "conf");
				final File resDir = new File(versionFolder, "resources");
				final File confFile = new File(confDir, languageKey + ".conf");
	            // The conf file is deleted before the resource folder, so a failure between the
	            // two never leaves a conf file pointing at deleted resources.
	            FilesUtils.delete(confFile);
				final File folder = new File(resDir, languageKey);
				FilesUtils.delete(folder);
	        }
		}
	}

	/**
	 * Removes resources and conf files for the given version and languageKey
	 * @param languageKey
	 * @param resVer
	 */
	public void remove(final String languageKey, final Version resVer) {
        final String version = resVer.toString();
    	// Paths come only from version.toString(); neither the version folder nor the conf file
    	// has to exist.
    	synchronized (mFolderLock) {
			final File versionFolder = new File(mFolder, version);
			final File confDir = new File(versionFolder, "conf");
			final File resDir = new File(versionFolder, "resources");
			final File confFile = new File(confDir, languageKey + ".conf");
            FilesUtils.delete(confFile);
			final File folder = new File(resDir, languageKey);
			FilesUtils.delete(folder);
        }
	}

	public void removeAll() {
		synchronized (mFolderLock) {
			// mFolder.delete() then removes the directory itself if it is still there;
			// mLocalLatest and mVersions are not reset, so they describe deleted content until the
			// next sync.
			FilesUtils.delete(mFolder);
            mFolder.delete();
        }
	}

	public File getLocalFolder() {
		return mFolder;
	}

	/**
	 * ensureLocalFolder may wipe and reseed the folder as a side effect, so calling this getter
	 * can change the disk.
	 */
	public File getLatestFile() throws IOException {
		ensureLocalFolder();
		final File latest = new File(mFolder, "latest.json");
		return latest;
	}

	public Repository getRepository() {
		return mRepository;
	}

	/**
	 * Loads the local latest.json on first use; a sync IOException is logged and reported as "not
	 * contained" rather than thrown.
	 */
	public boolean contains(final Language language) {
		if (null == mLocalLatest) {
			try {
				sync();
			} catch (IOException e) {
				Log.e(TAG, "Sync error", e);
				return false;
			}
		}

		return mLocalLatest.getLanguages().contains(language.getLanguageKey());
	}

	/**
	 * Fetches <host>/latest.json, overwrites the local latest.json with it and parses it into
	 * mRemoteLatest. mLocalLatest is not refreshed, so the local version only changes after the
	 * next sync.
	 */
	public void pull() throws IOException {
		InputStream in = null;
		try {
			final Uri.Builder latestJSON = mHost.buildUpon();
			latestJSON.appendPath("latest.json");
			final URL url = new URL(latestJSON.build().toString());
			final URLConnection conn = url.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			in = conn.getInputStream();
			final String content = IOUtils.streamToString(in);
			synchronized (mFolderLock) {
				// The file is written before parsing, so content that fails to parse is still
				// saved locally.
				IOUtils.write(content, getLatestFile());
			}
			final LatestParser parser = new LatestParser();
			mRemoteLatest = parser.parse(content);
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	public Version getRemoteVersion() {
		if (null == mRemoteLatest) {
			throw new IllegalStateException("No version found, try to call pull() before.");
		}
		return mRemoteLatest.getVersion();
	}

	/**
	 * Precondition: sync() has run, otherwise mLocalLatest is null.
	 */
	private Version getLocalVersion() {
		return mLocalLatest.getVersion();
	}

	/**
	 * Fetches <host>/<remoteVersion>/resources/<key>/files.json and returns its listed files. It
	 * then adds an entry for files.json itself and, if the parser found one, an entry for
	 * conf/<key>.conf under the same version. Pulls first if pull has not succeeded yet.
	 */
	public List<FileInfo> getRemoteLanguageFilesInfo(final String languageKey) throws IOException {
		if (mRemoteLatest == null) {
			pull();
		}
		List<FileInfo> infos = new ArrayList<FileInfo>();
		InputStream in = null;
		String content;
		Uri fileInfoUri;
		FileInfo confInfo = null;
		try {
			final Uri.Builder uriBuilder = mHost.buildUpon();
			uriBuilder.appendPath(mRemoteLatest.getVersion().toString());
			uriBuilder.appendPath("resources");
			uriBuilder.appendPath(languageKey);
			// The parser's base URI is taken before files.json is appended, so it is the language
			// folder, not the file.
			final Uri parserBaserUri = uriBuilder.build();
			uriBuilder.appendPath("files.json");
			fileInfoUri = uriBuilder.build();
			final URL url = new URL(fileInfoUri.toString());
			final URLConnection conn = url.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			in = conn.getInputStream();
			content = IOUtils.streamToString(in);
			final FilesParser parser = new FilesParser(parserBaserUri);
			final FilesParserResult filesParserResult = parser.parse(content);
			
			// A null parser result leaves infos as the empty list and adds no conf entry;
			// files.json is still appended below.
			if (filesParserResult != null) {
			    infos = filesParserResult.getFilesInfo();
			    confInfo = filesParserResult.getConfInfo();
			}
		} finally {
			IOUtils.closeQuietly(in);
		}

		try {

			final FileInfo fileinfo = new FileInfo();
			fileinfo.setFilename("files.json");
			// Size is the character count of the decoded string, and the hash is the MD5 of that
			// string; processEachFileDownload checks files.json the same string-based way.
			fileinfo.setSize(content.length());
			fileinfo.setUri(fileInfoUri);
			fileinfo.setHash(Md5Helper.getMd5ForString(content));
			infos.add(fileinfo);

			if (confInfo != null) {
			    final Uri.Builder uriBuilder = mHost.buildUpon();
			    uriBuilder.appendPath(mRemoteLatest.getVersion().toString());
			    uriBuilder.appendPath("conf");
			    uriBuilder.appendPath(languageKey + ".conf");
			    final Uri confInfoUri = uriBuilder.build();
			    confInfo.setUri(confInfoUri);
			    infos.add(confInfo);
			}
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 algorithm is surfaced as IOException so callers handle one exception
			// type.
			throw new IOException(e);
		}
		return infos;
	}

	/**
	 * Makes sure the local latest.json exists, seeding it if needed, then parses it and rebuilds
	 * mVersions, all under the lock so both fields describe the same disk state.
	 */
	public void sync() throws IOException {
		synchronized (mFolderLock) {
			ensureLocalFolder();
			FileInputStream stream;
			stream = null;
			try {
				stream = new FileInputStream(new File(mFolder, "latest.json"));
				final String content = IOUtils.streamToString(stream);
				final LatestParser parser = new LatestParser();
				mLocalLatest = parser.parse(content);
				mVersions = buildVersionsInfo(false);
			} finally {
				IOUtils.closeQuietly(stream);
			}
		}
	}


	/**
	 * Returns conf folder paths from newest to oldest local version, with the preload conf folder
	 * inserted just before the first local version older than the preload. Example with local
	 * A<B<C and preload P where B<P<C: C/conf, P/conf, B/conf, A/conf. If no local version is
	 * older, the preload path goes last.
	 */
	public List<String> getConfPaths() {
		final List<String> ret = new ArrayList<String>();
		synchronized (mFolderLock) {
			// Rebuilt on every call, which also refreshes mPreloadVersion and mPreloadVerFolder
			// used below.
			mVersions = buildVersionsInfo(false);
			boolean bLatestPreloadAdded = false;
	        for (int i = mVersions.size(); i > 0; i--) {
				final Version version = mVersions.get(i-1);
				// The flag ensures the preload folder is added at most once; a local version equal
				// to the preload is not older, so the local one comes first.
				if (!bLatestPreloadAdded && mPreloadVersion != null && version.compareTo(mPreloadVersion) < 0 ) {
	                final File preloadConfDir = new File(mPreloadVerFolder, "conf");
	                ret.add(preloadConfDir.getAbsolutePath());
					bLatestPreloadAdded = true;
	            }
				final File versionDir = new File(mFolder, version.toString());
				final File confDir = new File(versionDir, "conf");
	            ret.add(confDir.getAbsolutePath());

	        }
			if (mPreloadVersion != null && !bLatestPreloadAdded) {
				final File preloadConfDir = new File(mPreloadVerFolder, "conf");
				ret.add(preloadConfDir.getAbsolutePath());
			}
		}
        return ret;
	}

	/**
	 * Unlike getLatestFile, this never seeds the folder and returns null when latest.json is not a
	 * regular file.
	 */
	public String getLatestPath() {
		synchronized (mFolderLock) {
			final File latestFile = new File(mFolder, "latest.json");
			if (latestFile.isFile()) {
				return latestFile.getAbsolutePath();
			}
			return null;
		}
	}

    /**
     * Creates <version>/resources/<key>, one level at a time. Each newly created level becomes
     * readable and executable by everyone and writable by its owner only. Folders that already
     * exist keep their current permissions.
     */
    public File makeNewLanguagefolder(final Version version, final String languageKey) {
    	synchronized (mFolderLock) {
    		final File versionFolder = new File(mFolder, version.toString());
    		if (!versionFolder.isDirectory()) {
    			versionFolder.mkdirs();
                versionFolder.setReadable(true, false);
                versionFolder.setWritable(true);
                versionFolder.setExecutable(true, false);
    		}
    		final File resourceFolder = new File(versionFolder, "resources");
    		if (!resourceFolder.isDirectory()) {
    			resourceFolder.mkdirs();
                resourceFolder.setReadable(true, false);
                resourceFolder.setWritable(true);
                resourceFolder.setExecutable(true, false);
    		}
    		final File languageFolder = new File(resourceFolder, languageKey);
    		if (!languageFolder.isDirectory()) {
				languageFolder.mkdirs();
                languageFolder.setReadable(true, false);
                languageFolder.setWritable(true);
                languageFolder.setExecutable(true, false);
    		}
    		return languageFolder;
    	}
    }


	/**
	 * Deletes leftover entries whose names start with "tempoVoFiles" in the app's external
	 * DownloadTemp folder, then checks each local version. A language is kept only if
	 * resources/<key> exists and holds a files.json listing at least one file, and every listed
	 * file is present. Invalid languages are removed, and a version folder with no valid language
	 * left is deleted.
	 */
	public void checkRepositorySanity() throws IOException {
		final File DownloadFolder = new File(mContext.getExternalFilesDir(null), "DownloadTemp");
    	final File[] tempFiles = DownloadFolder.listFiles();
		if (tempFiles != null) {
			final int tempFileSize = tempFiles.length;
			if (tempFileSize > 0) {
				for (int i = 0; i < tempFileSize; i++) {
    				if (tempFiles[i].getName().startsWith("tempoVoFiles")) {
    					FilesUtils.delete(tempFiles[i]);
    				}
                }
            }
        }
    	synchronized (mFolderLock) {
    		// includeEmptyVersion is true so versions whose conf folder is empty are visited too,
    		// and deleted by the check at the end.
    		final List<Version> versions = buildVersionsInfo(true);

        	final Iterator<Version> iter = versions.iterator();
        	while (iter.hasNext()) {
        		final Version version = iter.next();
        		final File versionFolder = new File(mFolder, version.toString());
        		final File confDir = new File(versionFolder, "conf");
        		boolean hasNothing = true;
        		boolean isOneLanguageAvailable = false;
        		final File[] items =  confDir.listFiles();
				if ((items != null) && (items.length > 0)) {
        			for (int i = 0; i < items.length; i++) {
    					//check correspondance conf files and resource dir
    					boolean isLanguageInformationValid = true;
    					// Names not of the form <key>.conf give null; such entries leave
    					// isLanguageInformationValid true, so they are neither removed nor counted
    					// as a language.
    					final String languageKey = getLangKeyFromConfFileName(items[i].getName());
    					if (languageKey != null) {
        					final File resDir = new File(versionFolder, "resources");
        					final File langDir = new File(resDir, languageKey);
        					if (langDir.isDirectory()) {//resources folder has correspondance
        						final Uri parserBaserUri = Uri.parse(langDir.getAbsolutePath());
        						final FilesParser parser = new FilesParser(parserBaserUri);
        						final File fileInfoFile = new File(langDir, "files.json");
        		    			if (fileInfoFile.isFile()) {//files.json exists
        		    				final String content = IOUtils.streamToString(new FileInputStream(fileInfoFile));
        							final List<FileInfo> files = parser.parse(content).getFilesInfo();
        							if (!files.isEmpty()) {//at least one file is listed
        								final Iterator<FileInfo> fileIter = files.iterator();
        								while (fileIter.hasNext()) {
        									final FileInfo fileInfo = fileIter.next();
        									final File file = new File(langDir, fileInfo.getFilename());
        									// The &= makes one missing listed file invalidate the
        									// whole language; filenames are resolved against the
        									// language folder.
        									isLanguageInformationValid &= file.isFile();
        							    }
        							} else {
        								isLanguageInformationValid = false;
        							}
        						} else {
        							isLanguageInformationValid = false;
        						}
        					} else {
        						isLanguageInformationValid = false;
        					}
    					}
        				if (!isLanguageInformationValid) {
        					// languageKey is non-null here, because validity is only cleared
        					// inside the non-null branch.
        					remove(languageKey, version);
        				} else if (languageKey != null) {
        					hasNothing = false;
        					isOneLanguageAvailable = true;
        				}
        			}
        			//consider the situation that all language under the version folder is removed
        			final String[] files = confDir.list();
        			if ((files == null) || (files.length <= 0)) {
        				hasNothing = true;
        			}
				}
        		// Also reached when conf could not be listed or was empty, because hasNothing then
        		// keeps its initial true.
        		if (hasNothing || (!isOneLanguageAvailable)) {
        			FilesUtils.delete(versionFolder);
        		}
    		}
		}
	}


    /**
     * Must run after every non-conf file of the language has gone through processEachFileDownload,
     * because moveConfFile throws if any of them is not in place yet. Afterwards the language is
     * removed from every cached local version except the one in mLocalLatest, so sync() must have
     * run.
     */
    public void onDownloadSuccess(final Language language, final DownloadInfo downloadInfo)
	throws IOException, NoSuchAlgorithmException {

		final String languageKey = language.getLanguageKey();
    	synchronized (mFolderLock) {
    		moveConfFile(language, downloadInfo, languageKey);
    		// Clean older version
    		final List<Version> foundVersions = findNonPreloadVersions(languageKey);
	        for (Version v : foundVersions) {
	            if (!getLocalVersion().equals(v)) {
	            	remove(languageKey, v);
	            }
	        }
    	}
    }

    /**
     * Moves one downloaded file into the repository and verifies its MD5. Conf files are skipped
     * here; moveConfFile places them later, and findLatestLanguageVersion and
     * findNonPreloadVersions look only for the conf file.
     */
    public void processEachFileDownload(final Language language, final DownloadInfo downloadInfo, final long downloadId)
	throws IOException, NoSuchAlgorithmException {
    	boolean shouldNotDownLoad = false;
		final File destinationFile = downloadInfo.getDestinationFile(downloadId);
		if (!destinationFile.getName().endsWith(".conf")) {
	    	synchronized (mFolderLock) {

				final File localOriginalFile = downloadInfo.getLocalFile(downloadId);
				// The downloaded file is renamed by appending a fixed suffix; nameFlag records
				// whether that worked, so the move below picks the right source path.
				final File localFile = new File(localOriginalFile.getAbsolutePath() + "rkljEFDS");
				boolean nameFlag = false;
	        	try {
	        	    nameFlag = localOriginalFile.renameTo(localFile);
	        	}
	        	catch(SecurityException se) {
	        	    Log.e(TAG, "processEachFileDownload - renameTo failed by SecurityException : ", se);
	        	}
	        	if (!nameFlag) {
	        	    Log.d(getTag(), "processEachFileDownload - renameTo failed in id: " + downloadId + " filename: " + localOriginalFile.getAbsolutePath());
	        	}
	        	// A destination that does not resolve inside mFolder is silently skipped: nothing
	        	// is moved, no exception is thrown, and the download stays where it is.
	        	if (!isInsideFolder(destinationFile, mFolder)) {
	        	    shouldNotDownLoad = true;
	        	} else if (destinationFile.isFile()) {
	        	    FilesUtils.delete(destinationFile);
				}
	        	if (!shouldNotDownLoad) {
	        	    final File destinationFolder = destinationFile.getParentFile();
	        	    if (!destinationFolder.isDirectory()) {
	        	        destinationFolder.mkdirs();
	        	        destinationFolder.setReadable(true, false);
	        	        destinationFolder.setWritable(true);
	        	        destinationFolder.setExecutable(true, false);
	        	    }
	        	    destinationFile.createNewFile();
	        	    // The download path is asked for again, and the suffix is re-appended when the
	        	    // rename succeeded.
	        	    final File localDownloadFile = downloadInfo.getLocalFile(downloadId);
	        	    if (nameFlag) {
	        	        final File localMovedFile = new File(localDownloadFile.getAbsolutePath() + "rkljEFDS");
	        	        FilesUtils.move(localMovedFile, destinationFile);
	        	    }
	        	    else {
	        	        FilesUtils.move(localDownloadFile, destinationFile);
	        	    }
		        	destinationFile.setReadable(true, false);
		        	destinationFile.setWritable(true);
		        	destinationFile.setExecutable(true, false);
		            boolean checkFlag = false;
		            // files.json is checked by the MD5 of its decoded text, matching how
		            // getRemoteLanguageFilesInfo hashed it; every other file is checked by the MD5
		            // of its raw bytes.
		            if (destinationFile.getName().endsWith("files.json")) {
		                checkFlag = downloadInfo.getFileHash(downloadId).equals(Md5Helper.getMd5ForString(IOUtils.fileToString(destinationFile)));
		            } else {
		                checkFlag = checkHash(destinationFile, downloadInfo.getFileHash(downloadId));
		            }
		        	// On a mismatch, the bad file is deleted before throwing, so a corrupted file
		        	// never stays at its destination.
		        	if (!checkFlag) {
		        		destinationFile.delete();
		        		throw new CheckSumException(String.format("File corrupted : %s", destinationFile.getName()));
		    		}
	        	}
	        }
		}
    }

    /**
     * Walks every download id of the language. A conf entry must lie inside mFolder; its existing
     * destination is deleted and its download renamed with the suffix. Every other entry must
     * already exist at its destination. The conf file is then moved, given permissions and
     * MD5-checked. If several conf ids exist, the last one seen is used.
     */
    private void moveConfFile(final Language language, final DownloadInfo downloadInfo, final String languageKey) throws IOException, NoSuchAlgorithmException {

		// Placeholder id; it is only read once destinationConfFile is set, which also sets this.
		long confFileDownloadId = 0;
		File destinationFile = null;
		File destinationConfFile = null;
		final Iterator<Long> ids = downloadInfo.getDownloadIds(languageKey).iterator();
		boolean nameFlag = false;
		File localConfFile = null;
		while (ids.hasNext()) {
			final long id = ids.next();
			destinationFile = downloadInfo.getDestinationFile(id);
    		if (destinationFile.getName().endsWith(".conf")) {
    			if (!isInsideFolder(destinationFile, mFolder)) {
    				throw new CheckSumException(String.format("moveConfFile : Error!! Invalid destination %s", destinationFile.getName()));
    			}
    			destinationConfFile = destinationFile;
    			confFileDownloadId = id;
    			if (destinationFile.isFile()) {
                    Log.d(getTag(), "moveConfFile : STRANGE!! Why conf file is already existing? : " + id + " filename: " + destinationFile.getAbsolutePath());
                    FilesUtils.delete(destinationFile);
    			}
    			localConfFile = downloadInfo.getLocalFile(id);
            	final File newFileNameFile = new File(localConfFile.getAbsolutePath() + "rkljEFDS");
            	nameFlag = false;
            	try {
            	    nameFlag = localConfFile.renameTo(newFileNameFile);
            	}
            	catch(SecurityException se) {
            	    Log.e(TAG, "moveConfFile - renameTo failed by SecurityException : ", se);
            	}
            	if (!nameFlag) {
                    Log.d(getTag(), "moveConfFile : Conf file renameTo failed id: " + id + " filename: " + localConfFile.getAbsolutePath());
            	}
			} else {
                // Non-conf files are expected to have been placed already by
                // processEachFileDownload; a missing one aborts before the conf file is installed.
                if (!destinationFile.isFile()) {
                    throw new CheckSumException(String.format("moveConfFile : Error!! Can not find %s from the repository", destinationFile.getName()));
                }
            }
		}
		// Without a conf entry nothing is moved, and the already placed resources stay without a
		// conf file.
		if (destinationConfFile == null) {
			throw new CheckSumException("moveConfFile : Error!! Can not find conf file from the download information");
		} else {
    		destinationFile = destinationConfFile;
        	final File destinationFolder = destinationFile.getParentFile();
			if (!destinationFolder.isDirectory()) {
				destinationFolder.mkdirs();
	        	destinationFolder.setReadable(true, false);
	        	destinationFolder.setWritable(true);
	        	destinationFolder.setExecutable(true, false);
			}
			destinationFile.createNewFile();
			localConfFile = downloadInfo.getLocalFile(confFileDownloadId);
			if (nameFlag){
				final File localFile = new File(localConfFile.getAbsolutePath() + "rkljEFDS");
				FilesUtils.move(localFile, destinationFile);
            }
			else {
			    FilesUtils.move(localConfFile, destinationFile);
			}
        	destinationFile.setReadable(true, false);
        	destinationFile.setWritable(true);
        	destinationFile.setExecutable(true, false);
    		final boolean checkFlag = checkHash(destinationFile, downloadInfo.getFileHash(confFileDownloadId));
    		if (!checkFlag) {
    			destinationFile.delete();
    			throw new CheckSumException(String.format("File corrupted : %s", destinationFile.getName()));
    		}
		}
	}

	/**
	 * Pulls if needed, then returns false when the remote version's local folder has a conf folder
	 * with any .conf file, or, failing that, a non-empty "mul" subfolder. It returns true when the
	 * version or conf folder is missing, or neither check finds anything.
	 */
	public boolean isFirstDownloadOfVersion() throws IOException {
		boolean firstTimeDownloadFlag = true;
		if (mRemoteLatest == null) {
			pull();
		}
		final File versionFolder = new File(mFolder, mRemoteLatest.getVersion().toString());
		final File confFolder = new File(versionFolder, "conf");
    	synchronized (mFolderLock) {
    		if (versionFolder.isDirectory() && confFolder.isDirectory()) {
    			File[] confFiles = confFolder.listFiles();
    			if (confFiles != null){
					if (confFiles.length>0){
    				for (int i = 0; i < confFiles.length; i++) {
    					File f = confFiles[i];
    					if (f.getName().endsWith(".conf")) {
    						firstTimeDownloadFlag = false;
    						break;
    					}
    				}
    			}
				}
    			if (firstTimeDownloadFlag) {
    				if (confFiles != null){
    					File mulFolder = new File(versionFolder, "mul");
    					if (mulFolder.isDirectory()) {
    						File[] mulFiles = mulFolder.listFiles();
    						if (mulFiles != null){
								if (mulFiles.length>0){
									firstTimeDownloadFlag=false;
								}
    						}
    					}
    				}
    			}
    		}
        }
		return firstTimeDownloadFlag;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved. The appended
     * separator stops a sibling with a longer name from passing: for folder /a/repo, the file
     * /a/repo2/x fails the prefix /a/repo/.
     */
    private boolean isInsideFolder(final File file, final File folder) throws IOException {
		final String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

    /**
     * Plain string equality, so the expected hash must use the same letter case and format as
     * Md5Helper's output.
     */
    private boolean checkHash(final File file, final String hash) throws IOException,
			NoSuchAlgorithmException {
		final String md5 = Md5Helper.getMd5(new FileInputStream(file));
		return md5.equals(hash);
	}

	/**
	 * Returns a new Language copying only the key and display name, with availability, up-to-date
	 * and preloaded flags worked out from disk. Calls sync first, so a missing or unreadable
	 * latest.json throws here.
	 */
	public Language updateLanguage(final Language language) throws IOException {
		final Language l = new Language();
		l.setLanguageKey(language.getLanguageKey());
		l.setDisplayName(language.getDisplayName());

		sync();

		synchronized (mFolderLock) {
	        final Version foundVersion = findLatestLanguageVersion(language.getLanguageKey());
			final Version preloadVersion = findPreloadVersion(language.getLanguageKey());
			// When only the preload has the language, the preload version is used and isPreloaded
			// forces availability to true, even though the files are looked up under mFolder.
			if (foundVersion == null && preloadVersion != null) {
				setLanguageInfo(l, preloadVersion, true);
			} else {
				// Here isPreloaded only marks that the preload also has the language; the newest
				// local version, possibly null, drives the other flags.
				setLanguageInfo(l, foundVersion, preloadVersion != null);
			}
		}
		return l;
	}

    /**
     * mVersions is ascending, so walking from the end returns the newest version that has
     * <key>.conf, or null if none has it.
     */
    private Version findLatestLanguageVersion(final String languageKey) {
    	Version ret = null;
        if (mVersions == null) {
        	mVersions = buildVersionsInfo(false);
        }

        for (int i = mVersions.size(); i > 0; i--) {
			final Version version = mVersions.get(i-1);
			final File versionDir = new File(mFolder, version.toString());
			final File confDir = new File(versionDir, "conf");
            final File confFile = new File(confDir, languageKey + ".conf");
            if (confFile.isFile()) {
            	ret = version;
                break;
            }
        }

        return ret;
    }

    private Version findPreloadVersion(final String languageKey) {
    	Version ret = null;
        // The list is built only for its side effect of setting mPreloadVersion and
        // mPreloadVerFolder when nothing has built it yet.
        if (mVersions == null) {
        	mVersions = buildVersionsInfo(false);
        }

		if (mPreloadVersion != null) {
			final File preloadConfDir = new File(mPreloadVerFolder, "conf");
			final File preloadConfFile = new File(preloadConfDir, languageKey + ".conf");
			if (preloadConfFile.isFile()) {
				ret = mPreloadVersion;
			}
		}

        return ret;
    }

    /**
     * Requires sync() to have run, since getLocalVersion reads mLocalLatest.
     */
    private void setLanguageInfo(final Language language, final Version version, final boolean isPreloaded) throws IOException {
			final FilesParserResult filesParserResult =
			getLanguageFilesInfo(language.getLanguageKey(), version, false);
			final boolean isAvailable = isAvailable(language.getLanguageKey(), version, filesParserResult.getFilesInfo());
			// Boxed so that a null version yields an unknown (null) state; otherwise up to date
			// means not older than the local latest version.
			final Boolean upToDate = version == null ? null : version.compareTo(getLocalVersion()) >= 0;
			language.setIsAvailable(isAvailable || isPreloaded);
			language.setIsUpToDate(upToDate);
			language.setIsPreloaded(isPreloaded);
    }

	/**
	 * False for a null key, version or list, or for an empty list. Otherwise true only when every
	 * listed filename is a regular file under mFolder/<version>/resources/<key>.
	 */
	private boolean isAvailable(final String languageKey, final Version version, final List<FileInfo> fileInfos) {
		boolean isAvailable = true;
		if (languageKey == null) {
			isAvailable = false;
		} else if (version == null) {
			isAvailable = false;
		} else if (fileInfos == null) {
			isAvailable = false;
		} else {
	    	final File versionFolder = new File(mFolder, version.toString());
	    	final File resDir = new File(versionFolder, "resources");
	    	final File folder = new File(resDir, languageKey);
			if (fileInfos.isEmpty()) {
				isAvailable = false;
			} else {
				final Iterator<FileInfo> iter = fileInfos.iterator();
				while (iter.hasNext()) {
					final FileInfo fileInfo = iter.next();
					final File file = new File(folder, fileInfo.getFilename());
					isAvailable &= file.isFile();
			    }
			}
		}
		return isAvailable;
	}

    /**
     * Picks the preload version and lists local versions in two passes. In the preload folder, the
     * first subfolder (in File.list order) whose name parses as a Version and whose conf folder is
     * non-empty becomes the preload; it need not be the highest. Locally, every such subfolder is
     * collected, plus ones with an empty conf when includeEmptyVersion is true.
     */
    private List<Version> buildVersionsInfo(final boolean includeEmptyVersion) {
    	final List<Version> versions = new ArrayList<Version>();

        if ((mPreloadFolder == null) || !mPreloadFolder.isDirectory()) {
			mPreloadVerFolder = null;
        	mPreloadVersion = null;
        } else {
        	String[] items =  mPreloadFolder.list();
			if ((items == null) || (items.length <= 0)) {
				mPreloadVerFolder = null;
				mPreloadVersion = null;
			} else {
            	for (int i = 0; i < items.length; i++) {
					File preloadVerFolder = new File(mPreloadFolder, items[i]);
            		if (preloadVerFolder.isDirectory()) {
            			Version toAdd = null;
            			try {
            				// Folder names that Version rejects with IllegalArgumentException are
            				// skipped.
            				toAdd = new Version(items[i]);
            			} catch (IllegalArgumentException e) {
            				continue;
            			}
            			
            			final File conFolder = new File(preloadVerFolder, "conf");
            			if (conFolder.isDirectory()) {
            				File[] confItems =  conFolder.listFiles();
            				if ((confItems != null) && (confItems.length > 0)) {
	            				mPreloadVersion = toAdd;
								mPreloadVerFolder = preloadVerFolder;
	            				break;
	            			}
	            		}
            		}
            	}
            }
        }
    	String[] items =  mFolder.list();
		if ((items != null) && (items.length > 0)) {
        	for (int i = 0; i < items.length; i++) {
				final File file = new File(mFolder, items[i]);
        		if (file.isDirectory()) {
        			Version toAdd = null;
        			try {
        				toAdd = new Version(items[i]);
        			} catch (IllegalArgumentException e) {
        				Log.w(getTag(), "buildVersionsInfo : failed in adding version : " + items[i]);
        				continue;
        			}

        			final File conFolder = new File(file, "conf");
        			if (conFolder.isDirectory()) {
        				File[] confItems =  conFolder.listFiles();
        				if ((confItems != null) && (confItems.length > 0)) {
            				versions.add(toAdd);
            			} else if (includeEmptyVersion &&
            						(confItems != null) &&
            						(confItems.length == 0)) {
            				versions.add(toAdd);
            			}
            		}
        		}
        	}
            // Sorted ascending by Version's natural order; callers that want the newest walk from
            // the end.
            Collections.sort(versions); 
        }
        
        return versions;
    }

	/**
	 * Returns an empty result for a null key or version, or when the language folder or its
	 * files.json is missing. With usePreload, the folder is mPreloadFolder/resources/<key>, with
	 * no version level.
	 */
	private FilesParserResult getLanguageFilesInfo(final String languageKey, final Version version, final boolean usePreload) throws IOException {
		ensureLocalFolder();
		FilesParserResult filesParserResult = new FilesParserResult();
		if (languageKey == null) {
			return filesParserResult;
		} else if (version == null) {
			return filesParserResult;
		}
		File folder;
		if (usePreload) {
			final File resDir = new File(mPreloadFolder, "resources");
			folder = new File(resDir, languageKey);
		} else {
	    	final File versionFolder = new File(mFolder, version.toString());
	    	final File resDir = new File(versionFolder, "resources");
			folder = new File(resDir, languageKey);
		}

		if (folder.isDirectory()) {
			// The parser's base URI is the language folder's absolute path.
			final Uri parserBaserUri = Uri.parse(folder.getAbsolutePath());
			final FilesParser parser = new FilesParser(parserBaserUri);
			final File fileInfo = new File(folder, "files.json");
			if (fileInfo.isFile()) {
				final String content = IOUtils.streamToString(new FileInputStream(fileInfo));
				filesParserResult = parser.parse(content);
			}
		}
		return filesParserResult;
	}
	
    /**
     * Parses the given files.json with its parent folder as the base URI; a missing file yields an
     * empty result.
     */
    private FilesParserResult parseLanguageFilesInfo(final File file) throws IOException {
        ensureLocalFolder();
        FilesParserResult filesParserResult = new FilesParserResult();
        final Uri parserBaserUri = Uri.parse(file.getParentFile().getAbsolutePath());
        final FilesParser parser = new FilesParser(parserBaserUri);
        if (file.isFile()) {
            final String content = IOUtils.streamToString(new FileInputStream(file));
            filesParserResult = parser.parse(content);
        }
        return filesParserResult;
    }

	/**
	 * The sum is kept in an int, so totals above Integer.MAX_VALUE wrap around.
	 */
	private int fetchFileSize(final List<FileInfo> fileInfos) {
		int languageSize = 0;
		final Iterator<FileInfo> iter = fileInfos.iterator();
		while (iter.hasNext()) {
			final FileInfo info = iter.next();
			languageSize += info.getSize();
	    }
		return languageSize;
	}

	/**
	 * Runs when the folder or its latest.json is missing. It wipes and recreates the folder and
	 * copies bundled assets into it. If the assets supply latest.json, a copy is kept as
	 * latest.json.asset. With a preload folder, its resources.json becomes latest.json.preload,
	 * and also latest.json when the assets copied no files. Folder-creation failure throws
	 * UnknownError, an Error rather than an IOException.
	 */
	private void ensureLocalFolder() throws IOException {
    	synchronized (mFolderLock) {
            final File latestFile = new File(mFolder, "latest.json");
    		if (!mFolder.isDirectory() || !latestFile.isFile()) {
		        if (mFolder.isDirectory()) {
		        	// A folder that lacks latest.json is deleted whole, including every downloaded
		        	// version in it.
		        	FilesUtils.delete(mFolder);
		        }
		        // Checked again after the delete above, so the folder is recreated when that
		        // delete removed it.
		        if (!mFolder.isDirectory()) {
		        	if (!mFolder.mkdirs()) {
		        		throw new UnknownError("Can't create folder " + mFolder.getAbsolutePath());
		        	}
		        }
				AssetsLanguagesManager assetsLanguagesManager = new AssetsLanguagesManager();
				final int numOfFilesCopied = assetsLanguagesManager.copyAssets(mContext, mFolder);
				if (latestFile.isFile()) {
				    // Copy latest.json to latest.json.asset
				    final File assetLatestFile = new File(latestFile.getAbsolutePath() + ".asset");
				    FilesUtils.copy(latestFile, assetLatestFile);
				    assetLatestFile.setReadable(true, false);
				    assetLatestFile.setWritable(true);
				    assetLatestFile.setExecutable(true, false);
				}
				// Copy the preload resources.json to latest.json.preload
				if (mPreloadFolder != null) {
					copyLatestFromPreload("latest.json.preload");
					// If nothing was copied from assets, also use it as latest.json
					if (numOfFilesCopied == 0) {
						copyLatestFromPreload("latest.json");
					}
				}
			}
    	}
	}

	/**
	 * Adds the repository name to the shared TAG so logs from several repositories can be told
	 * apart.
	 */
	private String getTag() {
		return TAG + ":" + mRepository.getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "RepositoryManager{"
		+ "mRepository=" + mRepository
		+ "}";
	}

	/**
	 * Returns the text before ".conf" only when the name has exactly one dot: "eng.conf" gives
	 * "eng", "en.us.conf" splits into three parts and gives null, and ".conf" gives the empty
	 * string.
	 */
	private String getLangKeyFromConfFileName(final String fileName) {
		String langKey = null;
		if ((fileName != null) && fileName.endsWith(".conf")) {
			try {
				String[] splitName = fileName.split("\\.");
				if (splitName.length == 2) {
					langKey = splitName[0];
				}
			} catch (final Exception e) {
				Log.e(TAG, "Something went wrong while parsing filename " + fileName, e);
			}
		}
		return langKey;
	}

    /**
     * Copies the resources.json of the first version-named preload subfolder (in File.list order)
     * that has one to mFolder/<fileName>, then stops. Unlike buildVersionsInfo, it does not
     * require a non-empty conf folder. If nothing matches, nothing is written.
     */
    private void copyLatestFromPreload(final String fileName) throws IOException {
		final String[] items =  mPreloadFolder.list();
		if ((items != null) && (items.length > 0)) {
        	for (int i = 0; i < items.length; i++) {
        		final File preloadVerFolder = new File(mPreloadFolder, items[i]);
				if (preloadVerFolder.isDirectory()) {
					try {
						// Built only to check that the folder name is a valid version; rejected
						// names are skipped.
						new Version(items[i]);
					} catch (IllegalArgumentException e) {
						continue;
					}
					final File resourcesFile = new File(preloadVerFolder, "resources.json");
					if (resourcesFile.isFile()) {
						final File dst = new File(mFolder, fileName);
						InputStream stream = null;
						try {
							stream = new FileInputStream(resourcesFile);
							final String content = IOUtils.streamToString(stream);
							IOUtils.write(content, dst);
						} finally {
							IOUtils.closeQuietly(stream);
						}
			            dst.setReadable(true, false);
			            dst.setWritable(true);
			            dst.setExecutable(true, false);
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns, in ascending order, the cached local versions whose conf folder holds <key>.conf.
	 * The preload folder is never examined, so preload versions are never in the result.
	 */
	private List<Version> findNonPreloadVersions(final String languageKey) {
		final List<Version> result = new ArrayList<Version>();
        if (mVersions == null) {
        	mVersions = buildVersionsInfo(false);
        }
        for (Iterator<Version> iter = mVersions.iterator(); iter.hasNext();) {
			final Version version = iter.next();
			final File versionDir = new File(mFolder, version.toString());
			final File confDir = new File(versionDir, "conf");
            final File confFile = new File(confDir, languageKey + ".conf");
            if (confFile.isFile()) {
                result.add(version);
            }
        }
        return result;
	}
}
