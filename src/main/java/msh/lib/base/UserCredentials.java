/*
 * Mutable serializable login and password pair; both fields are null until set, and the getters
 * satisfy IUserCredentials.
 */
package msh.lib.base;

import msh.lib.base.iface.IUserCredentials;

public class UserCredentials implements IUserCredentials {
	private static final long serialVersionUID = 1L;

	private String login;
	private String password;

	@Override
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
