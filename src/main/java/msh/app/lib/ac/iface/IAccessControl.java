/*
 * Read-only view of access control: whether it is enabled, and its users.
 */
package msh.app.lib.ac.iface;

import java.io.Serializable;

public interface IAccessControl extends Serializable {
	public boolean isEnabled();
	public IAccessControlUsers getUsers();
}
