/*
 * RMI socket factory with plain client sockets and server sockets that take a fixed port whenever
 * RMI asks for an anonymous one.
 */
package msh.lib.base.io;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

public class SettingsSocketFactory extends RMISocketFactory {
	private int port;

	public SettingsSocketFactory(int port) {
		this.port = port;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return new Socket(host, port);
	}

	@Override
	public ServerSocket createServerSocket(int port) throws IOException {
		// RMI passes 0 for an anonymous port; e.g. with this.port 5000, an export on port 0
		// listens on 5000, while any other port is kept.
		return new ServerSocket(port == 0 ? this.port : port);
	}
}
