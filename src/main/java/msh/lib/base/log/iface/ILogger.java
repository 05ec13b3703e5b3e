/*
 * Minimal logging sink taking either an informational message or an exception.
 */
package msh.lib.base.log.iface;

public interface ILogger {
	public void info(String info);
	public void exception(Exception e);
}
