/*
 * Supplies fixed environment values for the service: application name, version, settings and log
 * directories, settings and license file names, and an identifier.
 */
package msh.ar.ss.context;

import java.util.Date;

import msh.ar.lib.DEFS;
import msh.lib.base.EnvContextAdapter;
import msh.lib.base.iface.IVersionInfo;

public class SSEnvContext extends EnvContextAdapter implements ISSEnvContext {
	@Override
	public Date getCurrentDate() {
		// Returns a new Date on each call, so the value is the time of that call.
		return new Date();
	}

	@Override
	public String getAppName() {
		return "MSH Autoresponder";
	}

	@Override
	public IVersionInfo getAppVersion() {
		return DEFS.VERSION_NAME;
	}
	
	@Override
	public String getAppSettingsDirPath() {
		return "/etc/msh-autoresponder";
	}
	
	@Override
	public String getAppSettingsFileName() {
		return "settings.xml";
	}

	@Override
	public String getAppLogsDirPath() {
		return "/var/log/msh-autoresponder";
	}
	
	@Override
	public String getAppID() {
		return "c10e25d4-cb40-4456-9a9e-c2d2e83b3a75";
	}
	
	@Override
	public String getAppLicenseFileName() {
		// A bare file name without a directory.
		return "license.key";
	}
	
	@Override
	public String getAppReleaseDate() {
		return "";
	}
}
