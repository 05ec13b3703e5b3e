/*
 * Serializable settings root exposing access control and server configuration.
 */
package msh.shared.iface;

import java.io.Serializable;

import msh.app.lib.ac.iface.IAccessControl;
import msh.shared.ServerConfig;

public interface IServerSettings extends Serializable {
	public IAccessControl getAccessControl();
	public ServerConfig getServerConfig();
}
