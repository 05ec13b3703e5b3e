/*
 * Joins a directory and a name into one path using the platform separator.
 */
package msh.lib.base.helpers;

import java.io.File;

public class FsUtils {
	public static String combinePath(String dir, String name) {
		return new File(dir, name).getPath();
	}
}
