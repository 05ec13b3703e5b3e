/*
 * Serves remote requests for program settings, license data and log contents, with one method per
 * request. Each public method logs the request and calls checkCredentials, which either returns or
 * throws RemoteException. Only after that check does it hand the work to the settings manager, the
 * license master or the log reader. All three helpers and the logger come from the same singleton
 * context. Saving settings also pushes the new log limits to the running logger.
 */
package msh.ar.ss;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import javax.naming.AuthenticationException;

import msh.app.lib.SettingsLogsConfig;
import msh.app.lib.ac.iface.IAccessControl;
import msh.app.lib.ac.iface.IAccessControlUsers;
import msh.app.lib.license.iface.ILicense;
import msh.app.lib.log.AbstractLogsReader;
import msh.app.license.lib.LicenseMaster;
import msh.ar.lib.ac.MilterCredentials;
import msh.ar.ss.context.Context;
import msh.ar.ss.logger.ServiceLogger;
import msh.lib.base.iface.IUserCredentials;
import msh.lib.base.log.iface.ILogger;
import msh.shared.SettingsManager;
import msh.shared.iface.IServerSettings;
import msh.shared.iface.IServerSettingsRemote;

public class ServerSettingsRemoteImpl extends UnicastRemoteObject implements IServerSettingsRemote {
	private static final long serialVersionUID = -7877106798732355875L;
	
	/**
	 * Each helper is built from the singleton context when this object is constructed, so the
	 * context exists before any remote call arrives.
	 */
	private SettingsManager manager = new SettingsManager(Context.getInstance());
	private LicenseMaster license = new LicenseMaster(Context.getInstance());
	private AbstractLogsReader reader = new LogsReader(Context.getInstance());

	/**
	 * The superclass constructor exports this object on an anonymous port; Entry then unexports it
	 * and exports it again on the registry port.
	 */
	protected ServerSettingsRemoteImpl() throws RemoteException {
		super();
	}

	/**
	 * Admission rules, checked in order: milter credentials from a loopback client pass at once.
	 * Null credentials pass only when access control is disabled. Non-null credentials are refused
	 * when access control is disabled; otherwise they pass only if the login is known and the
	 * password compares equal. For example, with access control on, a null source is denied. Every
	 * refusal is a RemoteException that wraps an AuthenticationException.
	 */
	private void checkCredentials(IUserCredentials source) throws RemoteException {
		info("Checking credentials...");
		
		if (source instanceof MilterCredentials && isLocalClient()) {
			info("Milter request.");
			return;
		}
		
		IServerSettings programSettings = manager.getProgramSettings();
		IAccessControl accessControl = programSettings.getAccessControl();

		if (source == null) {
			info("Login: guest. Password: (none)");

			if (accessControl.isEnabled()) {
				info("Anonymous connection is denied.");
				
				AuthenticationException exc = new AuthenticationException("Anonymous connection is denied.");
				throw new RemoteException("Anonymous connection is denied.", exc);
			}
			else {
				info("Anonymous connection is enabled.");
			}

			return;
		}

		// Only the password length is logged, not its text. A non-null source with a null password
		// throws NullPointerException here.
		info(String.format("Login: '%s'. Password length: '%d'", source.getLogin(), source.getPassword().length()));

		if (accessControl.isEnabled() == false) {
			info("Authentication fail. Wrong login or password. (1)");

			AuthenticationException exc = new AuthenticationException("Authentication fail. Wrong login or password. (1)");
			throw new RemoteException("Authentication fail. Wrong login or password. (1)", exc);
		}

		IAccessControlUsers users = accessControl.getUsers();
		IUserCredentials userCredentials = users.getUserCredentials(source.getLogin());

		// compareTo returns 0 only for identical strings, so case matters. An unknown login yields
		// null and falls through to the refusal below.
		if (userCredentials != null && source.getPassword().compareTo(userCredentials.getPassword()) == 0) {
			info("Authentication succeeded.");
			return;
		}

		info("Authentication fail. Wrong login or password. (2)");

		AuthenticationException exc = new AuthenticationException("Authentication fail. Wrong login or password. (2)");
		throw new RemoteException("Authentication fail. Wrong login or password. (2)", exc);
	}

	/**
	 * getClientHost throws when it is called outside a remote call, and an unresolvable host also
	 * throws; both cases count as non-local.
	 */
	private boolean isLocalClient() {
		try {
			return InetAddress.getByName(getClientHost()).isLoopbackAddress();
		}
		catch (Exception e) {
			return false;
		}
	}

	@Override
	public IServerSettings loadServerSettings(IUserCredentials source) throws RemoteException {
		info("Get server settings request.");

		checkCredentials(source);

		return manager.getProgramSettings();
	}

	@Override
	public void saveServerSettings(IUserCredentials credentials, IServerSettings settings) throws RemoteException {
		info("Save server settings request.");
		
		checkCredentials(credentials);
		
		try {
			// Exceptions from saving or from reading the new config are logged and rethrown
			// wrapped. An authentication failure is thrown before this block and is not wrapped
			// again.
			manager.saveProgramSettings(settings);
			
			ILogger logger = (ILogger)Context.getInstance().get(ILogger.class);
			
			// Only a ServiceLogger takes new limits, so any other logger keeps its current ones.
			// The count and size come from the settings just saved.
			if (logger instanceof ServiceLogger) {
				ServiceLogger sl = (ServiceLogger)logger;
				
				SettingsLogsConfig config = settings.getServerConfig().getSettingsLogsConfig(); 
				sl.setMaxLogsCount(config.getCount());
				sl.setMaxLogsSize(config.getSize());
			}
		}
		catch (Exception e) {
			exception(e);
			throw new RemoteException("Exception", e);
		}
	}
	
	@Override
	public ILicense getLicense(IUserCredentials credentials) throws RemoteException {
		info("Get license request.");
		
		checkCredentials(credentials);
		
		return license.getLicense();
	}

	@Override
	public String getServerToken(IUserCredentials credentials) throws RemoteException {
		info("Get server token request.");
		
		checkCredentials(credentials);
		
		return license.getServerToken();
	}

	@Override
	public List<String> getGeneralEventsList(IUserCredentials credentials) throws RemoteException {
		info("Get general events list request.");

		checkCredentials(credentials);

		return reader.getGeneralEventsList();
	}

	@Override
	public List<String> getGeneralEvents(IUserCredentials credentials, String filename) throws RemoteException {
		info(String.format("Get general events request. Input: '%s'", filename));

		checkCredentials(credentials);

		return reader.getCommonEvents(filename);
	}
	
	@Override
	public List<String> getSettingsEventsList(IUserCredentials credentials) throws RemoteException {
		info("Get settings events list request.");

		checkCredentials(credentials);

		return reader.getSettingsEventsList();
	}

	@Override
	public List<String> getSettingsEvents(IUserCredentials credentials, String filename) throws RemoteException {
		info(String.format("Get settings events request. Input: '%s'", filename));

		checkCredentials(credentials);

		// Reads the named file the same way getGeneralEvents does; the two differ only in the log
		// line they write.
		return reader.getCommonEvents(filename);
	}

	@Override
	public List<String> getMessageEvents(IUserCredentials credentials, String filter) throws RemoteException {
		info(String.format("Get message events request. Filter: '%s'", filter));

		checkCredentials(credentials);

		return reader.getMessageEvents(filter);
	}

	@Override
	public String getMessageEvent(IUserCredentials credentials, String filename) throws RemoteException {
		info(String.format("Get message event request. Input: '%s'", filename));

		checkCredentials(credentials);

		return reader.getMessageEvent(filename);
	}
	
	/**
	 * Both logging helpers skip silently when the context has no logger, so a missing logger does
	 * not make a request fail.
	 */
	private void info(String info) {
		ILogger log = (ILogger)Context.getInstance().get(ILogger.class);
		if (log == null) {
			return;
		}
		
		log.info(info);
	}
	
	private void exception(Exception e) {
		ILogger log = (ILogger)Context.getInstance().get(ILogger.class);
		if (log == null) {
			return;
		}
		
		log.exception(e);
	}
}
