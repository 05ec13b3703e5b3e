/*
 * Looks up a shared object by its class or interface type.
 */
package msh.lib.base.iface;

public interface IContext {
	public Object get(Class<?> type);
}
