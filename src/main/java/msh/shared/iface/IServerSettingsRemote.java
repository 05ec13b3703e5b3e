/*
 * RMI contract of the settings service; every method takes the caller's credentials first and may
 * throw RemoteException. The service test shows a rejected caller surfacing as a RemoteException
 * on loadServerSettings.
 */
package msh.shared.iface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import msh.app.lib.license.iface.ILicense;
import msh.lib.base.iface.IUserCredentials;

public interface IServerSettingsRemote extends Remote {
	public IServerSettings loadServerSettings(IUserCredentials source) throws RemoteException;
	public void saveServerSettings(IUserCredentials credentials, IServerSettings settings) throws RemoteException;
	public ILicense getLicense(IUserCredentials credentials) throws RemoteException;
	public String getServerToken(IUserCredentials credentials) throws RemoteException;
	/**
	 * The log methods pair up with AbstractLogsReader: one lists file names, the other reads a
	 * single file by that name.
	 */
	public List<String> getGeneralEventsList(IUserCredentials credentials) throws RemoteException;
	public List<String> getGeneralEvents(IUserCredentials credentials, String filename) throws RemoteException;
	public List<String> getSettingsEventsList(IUserCredentials credentials) throws RemoteException;
	public List<String> getSettingsEvents(IUserCredentials credentials, String filename) throws RemoteException;
	/**
	 * filter is a substring of message file names, not a regex.
	 */
	public List<String> getMessageEvents(IUserCredentials credentials, String filter) throws RemoteException;
	public String getMessageEvent(IUserCredentials credentials, String filename) throws RemoteException;
}
