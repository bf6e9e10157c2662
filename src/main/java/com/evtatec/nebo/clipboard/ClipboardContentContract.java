/*
 * Holds the column names of a file cursor: the standard openable display name and size columns
 * plus a path column.
 */
package com.evtatec.nebo.clipboard;

import android.provider.OpenableColumns;

public class ClipboardContentContract {

	public static final class FileEntry implements OpenableColumns {

		public static final String PATH = "_path";

        public static final String [] FILE_COLUMNS = {DISPLAY_NAME, SIZE, PATH};

		/**
		 * Each index must equal the position of its name in FILE_COLUMNS, so reordering the array
		 * also means renumbering these.
		 */
		static final int COL_DISPLAY_NAME = 0;
		static final int COL_SIZE = 1;
        static final int COL_PATH = 2;
	}
}
