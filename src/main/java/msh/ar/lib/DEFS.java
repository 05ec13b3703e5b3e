/*
 * Holds the library version constant as a VersionInfo built from a fixed name.
 */
package msh.ar.lib;

import msh.lib.base.VersionInfo;
import msh.lib.base.iface.IVersionInfo;

public class DEFS {
	public static final IVersionInfo VERSION_NAME = new VersionInfo("1.0.0");
}
