/*
 * Extends the environment description with the license file name.
 */
package msh.ar.ss.context;

import msh.lib.base.iface.IEnvContext;

public interface ISSEnvContext extends IEnvContext {
	public String getAppLicenseFileName();
}
