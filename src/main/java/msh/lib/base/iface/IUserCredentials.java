/*
 * Serializable, read-only login and password pair.
 */
package msh.lib.base.iface;

import java.io.Serializable;

public interface IUserCredentials extends Serializable {
	public String getLogin();
	public String getPassword();
}
