/*
 * Provides the single process-wide context that maps interface types to the environment
 * description and the service logger.
 */
package msh.ar.ss.context;

import msh.ar.ss.logger.ServiceLogger;
import msh.lib.base.ContextAdapter;
import msh.lib.base.iface.IContext;
import msh.lib.base.log.iface.ILogger;

public class Context extends ContextAdapter {
	private static Object lock = new Object();
	private static IContext instance = null;
	
	private Context() {
		ISSEnvContext env = new SSEnvContext();
		
		// The environment is registered first because the logger is created from its log
		// directory.
		put(ISSEnvContext.class, env);
		put(ILogger.class, new ServiceLogger(env.getAppLogsDirPath()));
	}
	
	/**
	 * The lock ensures that concurrent first calls still build only one context.
	 */
	public static IContext getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new Context();
			}
		}
		
		return instance;
	}
}
