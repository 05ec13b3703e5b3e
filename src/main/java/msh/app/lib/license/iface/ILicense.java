/*
 * Serializable marker type for licence data; it declares no members.
 */
package msh.app.lib.license.iface;

import java.io.Serializable;

public interface ILicense extends Serializable {
}
