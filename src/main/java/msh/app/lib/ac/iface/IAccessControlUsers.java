/*
 * Looks up stored credentials by login name.
 */
package msh.app.lib.ac.iface;

import java.io.Serializable;

import msh.lib.base.iface.IUserCredentials;

public interface IAccessControlUsers extends Serializable {
	public IUserCredentials getUserCredentials(String login);
}
