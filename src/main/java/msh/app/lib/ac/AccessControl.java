/*
 * Serializable access-control setting: an enabled flag that starts off, plus a login-keyed user
 * table that starts as an empty AccessControlUsers.
 */
package msh.app.lib.ac;

import msh.app.lib.ac.iface.IAccessControl;
import msh.app.lib.ac.iface.IAccessControlUsers;

public class AccessControl implements IAccessControl {
	private static final long serialVersionUID = 1L;

	private boolean enabled = false;
	/**
	 * Stays non-null unless setUsers is handed null; callers such as the service test cast it back
	 * to AccessControlUsers to add users.
	 */
	private IAccessControlUsers users = new AccessControlUsers();

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public IAccessControlUsers getUsers() {
		return users;
	}

	public void setUsers(IAccessControlUsers users) {
		this.users = users;
	}
}
