/*
 * Serializable server configuration bean; it carries only the settings-log rotation limits,
 * starting from a default SettingsLogsConfig.
 */
package msh.shared;

import java.io.Serializable;

import msh.app.lib.SettingsLogsConfig;

public class ServerConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private SettingsLogsConfig settingsLogsConfig = new SettingsLogsConfig();

	public SettingsLogsConfig getSettingsLogsConfig() {
		return settingsLogsConfig;
	}

	public void setSettingsLogsConfig(SettingsLogsConfig settingsLogsConfig) {
		this.settingsLogsConfig = settingsLogsConfig;
	}
}
