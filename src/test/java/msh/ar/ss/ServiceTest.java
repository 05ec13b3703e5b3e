/*
 * Integration test that starts the settings service once per class and talks to it over RMI.
 * Before Entry.main runs, the shared context gets an environment whose settings and logs both live
 * in one temporary directory, plus a ServiceLogger writing there, so tests can inspect the files
 * the service itself writes. All tests share that running service and its files, so state such as
 * the access control enabled by the save test carries over; the other tests use milter
 * credentials, which the save test shows are still accepted afterwards.
 */
package msh.ar.ss;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import msh.app.lib.ac.AccessControl;
import msh.app.lib.ac.AccessControlUsers;
import msh.ar.lib.ac.MilterCredentials;
import msh.ar.ss.context.Context;
import msh.ar.ss.context.ISSEnvContext;
import msh.ar.ss.context.SSEnvContext;
import msh.ar.ss.logger.ServiceLogger;
import msh.lib.base.ContextAdapter;
import msh.lib.base.UserCredentials;
import msh.lib.base.log.iface.ILogger;
import msh.shared.iface.IServerSettings;
import msh.shared.iface.IServerSettingsRemote;

public class ServiceTest {
	private static File dir;
	private static IServerSettingsRemote remote;
	/**
	 * Milter credentials with no login or password set; the tests expect the service to accept
	 * them even after access control is enabled.
	 */
	private static MilterCredentials milter = new MilterCredentials();

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("ss").toFile();
		// The cast relies on Context.getInstance returning a ContextAdapter, because put is not
		// part of IContext.
		ContextAdapter context = (ContextAdapter)Context.getInstance();
		// Only the two directory methods are overridden, so settings, the server token and every
		// log file land in the temporary directory.
		context.put(ISSEnvContext.class, new SSEnvContext() {
			@Override
			public String getAppSettingsDirPath() {
				return dir.getPath();
			}

			@Override
			public String getAppLogsDirPath() {
				return dir.getPath();
			}
		});
		context.put(ILogger.class, new ServiceLogger(dir.getPath()));

		int in, out;
		// Binding to port 0 lets the system pick two free ports; the sockets are closed again
		// before the service starts so it can bind them.
		try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
			in = a.getLocalPort();
			out = b.getLocalPort();
		}

		// The registry is then found on the in port under the name the service binds.
		Entry.main(new String[] { "-basedir", "target", "-settings-port-in", "" + in, "-settings-port-out", "" + out });
		remote = (IServerSettingsRemote)LocateRegistry.getRegistry("localhost", in).lookup("RMI_AR_ALL_SETTINGS");
	}

	private static UserCredentials user(String login, String password) {
		UserCredentials user = new UserCredentials();
		user.setLogin(login);
		user.setPassword(password);
		return user;
	}

	/**
	 * Creates parent folders so names like messages/x.eml work in the fresh temporary directory.
	 */
	private static void write(String name, String text) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Passes only when loading is refused with a RemoteException whose message contains the given
	 * text; a successful load fails the test.
	 */
	private static void assertRefused(IServerSettingsRemote service, UserCredentials credentials, String message) {
		try {
			service.loadServerSettings(credentials);
			fail();
		}
		catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void startKeepsServerToken() throws Exception {
		// The token file must already exist in the settings directory after start and match what
		// the service reports.
		String token = new String(Files.readAllBytes(new File(dir, "server.token").toPath()), "UTF-8");

		assertFalse(token.isEmpty());
		assertEquals(token, remote.getServerToken(milter));
		// No licence is granted, so getLicense returns null.
		assertNull(remote.getLicense(milter));
	}

	@Test
	public void missingArgumentEndsStart() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Captures standard output so the single error line Entry.main prints can be compared
		// exactly.
		System.setOut(new PrintStream(out));
		Entry.main(new String[] { "-basedir", "target" });
		// Restored before the assertion so later output goes to the real console.
		System.setOut(stdout);

		assertEquals("-settings-port argument missing.", out.toString().trim());
	}

	@Test
	public void savedSettingsAreInForceAtOnce() throws Exception {
		// null credentials work here only because access control starts disabled; after the save
		// below they are denied.
		IServerSettings settings = remote.loadServerSettings(null);
		AccessControl accessControl = (AccessControl)settings.getAccessControl();
		assertFalse(accessControl.isEnabled());

		accessControl.setEnabled(true);
		((AccessControlUsers)accessControl.getUsers()).put("admin", user("admin", "secret"));
		((AccessControlUsers)accessControl.getUsers()).put("ops", user("ops", "pa55"));
		settings.getServerConfig().getSettingsLogsConfig().setCount(3);
		settings.getServerConfig().getSettingsLogsConfig().setSize(400);
		// Saving with null credentials still passes because the stored settings had access control
		// off at the moment of the call.
		remote.saveServerSettings(null, settings);

		// A known login with the wrong password and an unknown login both get the same "(2)"
		// message, while no credentials get the anonymous message.
		assertRefused(remote, null, "Anonymous connection is denied.");
		assertRefused(remote, user("ops", "secret"), "(2)");
		assertRefused(remote, user("root", "pa55"), "(2)");
		// Correct credentials succeed, and the returned user table holds both saved users.
		assertEquals(2, ((AccessControlUsers)remote.loadServerSettings(user("ops", "pa55")).getAccessControl().getUsers()).size());
		assertTrue(remote.loadServerSettings(milter).getAccessControl().isEnabled());
		// A second MilterCredentials with its password set, used against Entry.settings directly
		// rather than through the RMI stub, is expected to be refused.
		MilterCredentials outside = new MilterCredentials();
		outside.setPassword("");
		assertRefused(Entry.settings, outside, "(2)");

		// The test expects each call to add to the settings log, so fifty entries overflow the
		// saved 400-byte limit and rotation must settle at the saved count of 3 files without a
		// restart.
		for (int i = 0; i < 50; i++) {
			remote.getServerToken(milter);
		}
		assertEquals(3, remote.getSettingsEventsList(milter).size());
	}

	@Test
	public void readsLogsAndMessageEvents() throws Exception {
		// milter-1.log lies outside the general-log pattern, and a message under another prefix
		// checks that the message filter drops non-matching names.
		write("milter-00000.log", "first\nsecond\n");
		write("milter-00001.log", "");
		write("milter-1.log", "");
		write("messages/20261201-1.eml", "");
		write("messages/20261201-2.eml", "reply");
		write("messages/20261202-1.eml", "");

		// Only the two five-digit milter logs are listed, in name order.
		assertEquals(Arrays.asList("milter-00000.log", "milter-00001.log"), remote.getGeneralEventsList(milter));
		assertEquals(Arrays.asList("first", "second"), remote.getGeneralEvents(milter, "milter-00000.log"));
		// A missing file reads as an empty list rather than an error.
		assertTrue(remote.getGeneralEvents(milter, "missing.log").isEmpty());
		// get(0) relies on name sorting placing 00000 first; the service has written to its
		// settings log by now.
		assertEquals("settings-service-00000.log", remote.getSettingsEventsList(milter).get(0));
		assertFalse(remote.getSettingsEvents(milter, "settings-service-00000.log").isEmpty());
		// Message names are matched by substring and returned sorted.
		assertEquals(Arrays.asList("20261201-1.eml", "20261201-2.eml"), remote.getMessageEvents(milter, "20261201"));
		assertEquals("reply", remote.getMessageEvent(milter, "20261201-2.eml"));
	}
}
