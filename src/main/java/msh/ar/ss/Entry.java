/*
 * Starts the settings service: it reads three required command-line values, creates an RMI
 * registry, installs a security manager and a socket factory, then exports one settings object and
 * binds it under a fixed name for clients to look up. Setup runs in a fixed order inside one try
 * block, so any failure ends in the catch that points the user to the log directory. This includes
 * a non-numeric port, which makes parseInt throw.
 */
package msh.ar.ss;

import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;

import msh.app.license.lib.LicenseMaster;
import msh.ar.ss.context.Context;
import msh.ar.ss.context.ISSEnvContext;
import msh.lib.base.cmdline.CommandLineArgs;
import msh.lib.base.cmdline.CommandLineParser;
import msh.lib.base.helpers.FsUtils;
import msh.lib.base.io.SettingsSocketFactory;
import msh.lib.base.log.iface.ILogger;
import msh.shared.iface.IServerSettingsRemote;

public class Entry {
	/**
	 * Set once in main to the settings object that is then exported and bound.
	 */
	public static IServerSettingsRemote settings;

	public static void main(String[] args) {
		try {
			// The parser gets the three option names it recognises. Each check below ends main by
			// returning, not by throwing, when one of them is absent.
			CommandLineParser cmdLineParser = new CommandLineParser(args, new String[] { "basedir", "settings-port-in", "settings-port-out" });
			CommandLineArgs cmdLineArgs = cmdLineParser.proceed();
			
			if (cmdLineArgs.containsKey("basedir") == false) {
				System.out.println("-basedir argument missing.");
				info("-basedir argument missing.");
				return;
			}

			if (cmdLineArgs.containsKey("settings-port-in") == false) {
				System.out.println("-settings-port argument missing.");
				info("-settings-port argument missing.");
				return;
			}

			if (cmdLineArgs.containsKey("settings-port-out") == false) {
				System.out.println("-settings-port-out argument missing.");
				info("-settings-port-out argument missing.");
				return;
			}
			
			int port_in = Integer.parseInt(cmdLineArgs.get("settings-port-in"));

			info(String.format("Creating remote registry on '%d' port...", port_in));

			// The registry lives in this process on the inbound port. The same port is used later
			// to look it up and to export the settings object.
			LocateRegistry.createRegistry(port_in);
			
			String jarDirPath = cmdLineArgs.get("basedir");
			
			String policyFilePath = FsUtils.combinePath(jarDirPath, ".rmi.policy");
			info(String.format("Policy file path: '%s'", policyFilePath));
			
			// The policy path is set before the security manager is installed, so the permission
			// checks that manager performs read this file.
			System.setProperty("java.security.policy", policyFilePath);
			
			if (System.getSecurityManager() == null) {
				System.setSecurityManager(new RMISecurityManager());
			}

			String jarPath = FsUtils.combinePath(jarDirPath, "msh-ar-settings-service.jar");
			info(String.format("Codebase path: '%s'", jarPath));

			int port_out = Integer.parseInt(cmdLineArgs.get("settings-port-out"));

			info(String.format("Setting socket factory on '%d' port...", port_out));

			// The socket factory can be set only once per JVM; a second call throws and would end
			// in the catch below.
			RMISocketFactory.setSocketFactory(new SettingsSocketFactory(port_out));

			System.setProperty("java.rmi.server.codebase", "file:/" + jarPath);

			Registry reg = LocateRegistry.getRegistry(port_in);

			info("Binding settings to registry...");

			settings = new ServerSettingsRemoteImpl();

			// The superclass constructor has already exported the object on an anonymous port. It
			// is unexported here so it can be exported again on the registry port, because
			// exporting an already exported object fails.
			UnicastRemoteObject.unexportObject(settings, true);

			Remote remote = UnicastRemoteObject.exportObject(settings, port_in);
			// rebind replaces any earlier binding under this name instead of failing.
			reg.rebind("RMI_AR_ALL_SETTINGS", remote);
			
			LicenseMaster licenseMaster = new LicenseMaster(Context.getInstance());
			licenseMaster.getServerToken();
		}
		catch (Exception ex) {
			// Stays empty when no environment context is registered, so the printed message then
			// has no log hint.
			String logsInfo = "";
			
			ISSEnvContext env = (ISSEnvContext)Context.getInstance().get(ISSEnvContext.class);
			if (env != null) {
				logsInfo = "Check logs in " + env.getAppLogsDirPath();
			}
			
			System.err.println(String.format("Error occurred. %s", logsInfo));

			ILogger logger = (ILogger)Context.getInstance().get(ILogger.class);
			if (logger != null) {
				logger.exception(ex);
			}
		}
	}

	/**
	 * Logs through the shared context's logger and does nothing if none is registered; the first
	 * call also creates the context.
	 */
	public static void info(String info) {
		ILogger logger = (ILogger)Context.getInstance().get(ILogger.class);
		if (logger == null) {
			return;
		}
		
		logger.info(info);
	}
}
