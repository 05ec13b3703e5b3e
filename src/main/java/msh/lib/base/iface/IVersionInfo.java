/*
 * Serializable marker for version information; it declares no members.
 */
package msh.lib.base.iface;

import java.io.Serializable;

public interface IVersionInfo extends Serializable {
}
