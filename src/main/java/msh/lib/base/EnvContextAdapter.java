/*
 * Abstract base for IEnvContext implementations; it implements none of the interface methods
 * itself.
 */
package msh.lib.base;

import msh.lib.base.iface.IEnvContext;

public abstract class EnvContextAdapter implements IEnvContext {
}
