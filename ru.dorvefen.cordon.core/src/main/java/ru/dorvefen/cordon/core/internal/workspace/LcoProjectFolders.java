/*
 * Folder names used inside meta projects (products, features) and inside data projects (users,
 * agreements, files, keys, plans, licenses).
 */
package ru.dorvefen.cordon.core.internal.workspace;

public interface LcoProjectFolders {

	interface Meta {

		public static final String products = "products"; //$NON-NLS-1$
		public static final String features = "features"; //$NON-NLS-1$

	}

	interface Data {
		public static final String users = "users"; //$NON-NLS-1$
		public static final String agreements = "agreements"; //$NON-NLS-1$
		public static final String files = "files"; //$NON-NLS-1$
		public static final String keys = "keys"; //$NON-NLS-1$
		/**
		 * The plans constant names the folder "licenses", while the licenses constant names the
		 * folder "issued". Always refer to these folders through the constants, not by their
		 * names.
		 */
		public static final String plans = "licenses"; //$NON-NLS-1$
		public static final String licenses = "issued"; //$NON-NLS-1$
	}

}
