/*
 * Holds one path, computed once when the class is first loaded.
 */
package com.teltenex.photoy2k.util;

import android.os.Environment;

public final class AppPaths {

	/**
	 * The folder on external storage that RomCheckRunnable fills with the ROM zips.
	 */
	public static final String gamePath = Environment.getExternalStorageDirectory().getPath() + "/gamestudio_photoy2k6";
}
