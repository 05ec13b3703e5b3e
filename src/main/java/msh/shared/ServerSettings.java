/*
 * Top-level settings bean bundling access control and server configuration. A fresh instance has
 * access control disabled with no users and default log limits, and its getter and setter pairs
 * let the java.beans XML encoding used by SettingsManager save and restore it.
 */
package msh.shared;

import msh.app.lib.ac.AccessControl;
import msh.app.lib.ac.iface.IAccessControl;
import msh.shared.iface.IServerSettings;

public class ServerSettings implements IServerSettings {
	private static final long serialVersionUID = 1L;

	private IAccessControl accessControl = new AccessControl();
	private ServerConfig serverConfig = new ServerConfig();

	@Override
	public IAccessControl getAccessControl() {
		return accessControl;
	}

	public void setAccessControl(IAccessControl accessControl) {
		this.accessControl = accessControl;
	}

	@Override
	public ServerConfig getServerConfig() {
		return serverConfig;
	}

	public void setServerConfig(ServerConfig serverConfig) {
		this.serverConfig = serverConfig;
	}
}
