/*
 * Application environment: name, version, identifier, release date, current date, and settings and
 * logs locations.
 */
package msh.lib.base.iface;

import java.util.Date;

public interface IEnvContext {
	public Date getCurrentDate();
	public String getAppName();
	public IVersionInfo getAppVersion();
	public String getAppSettingsDirPath();
	public String getAppSettingsFileName();
	public String getAppLogsDirPath();
	public String getAppID();
	public String getAppReleaseDate();
}
