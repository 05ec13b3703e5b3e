/*
 * Synchronized type-keyed registry: get prefers an exact class key, then falls back to any stored
 * instance of the type, else returns null.
 */
package msh.lib.base;

import java.util.HashMap;
import java.util.Map;

import msh.lib.base.iface.IContext;

public class ContextAdapter implements IContext {
	private Map<Class<?>, Object> objects = new HashMap<Class<?>, Object>();

	public synchronized void put(Class<?> type, Object object) {
		objects.put(type, object);
	}

	@Override
	public synchronized Object get(Class<?> type) {
		if (objects.containsKey(type)) {
			return objects.get(type);
		}

		// HashMap iteration order is unspecified, so when several stored objects match, which one
		// is returned is not fixed.
		for (Object object : objects.values()) {
			if (type.isInstance(object)) {
				return object;
			}
		}

		return null;
	}
}
