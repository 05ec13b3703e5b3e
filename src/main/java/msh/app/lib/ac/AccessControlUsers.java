/*
 * User table mapping each login to its credentials; lookup is a plain map get, so an unknown or
 * null login yields null.
 */
package msh.app.lib.ac;

import java.util.HashMap;

import msh.app.lib.ac.iface.IAccessControlUsers;
import msh.lib.base.iface.IUserCredentials;

public class AccessControlUsers extends HashMap<String, IUserCredentials> implements IAccessControlUsers {
	private static final long serialVersionUID = 1L;

	@Override
	public IUserCredentials getUserCredentials(String login) {
		return get(login);
	}
}
