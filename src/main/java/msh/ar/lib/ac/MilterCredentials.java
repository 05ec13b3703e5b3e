/*
 * Subtype of UserCredentials that adds no fields or behaviour.
 */
package msh.ar.lib.ac;

import msh.lib.base.UserCredentials;

public class MilterCredentials extends UserCredentials {
	private static final long serialVersionUID = 1L;
}
