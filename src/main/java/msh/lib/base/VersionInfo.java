/*
 * Serializable version label whose text is fixed at construction and returned by toString.
 */
package msh.lib.base;

import msh.lib.base.iface.IVersionInfo;

public class VersionInfo implements IVersionInfo {
	private static final long serialVersionUID = 1L;

	private String name;

	public VersionInfo(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
