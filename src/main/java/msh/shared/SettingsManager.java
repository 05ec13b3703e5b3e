/*
 * Loads and saves the settings object as java.beans XML in the file named by the environment's
 * settings directory and file name. Both methods lock the manager, so a load through this instance
 * never overlaps a save through it.
 */
package msh.shared;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import msh.lib.base.iface.IContext;
import msh.lib.base.iface.IEnvContext;
import msh.shared.iface.IServerSettings;

public class SettingsManager {
	private IContext context;

	public SettingsManager(IContext context) {
		this.context = context;
	}

	private File getSettingsFile() {
		IEnvContext env = (IEnvContext)context.get(IEnvContext.class);

		return new File(env.getAppSettingsDirPath(), env.getAppSettingsFileName());
	}

	public synchronized IServerSettings getProgramSettings() {
		File file = getSettingsFile();

		// A missing file yields fresh defaults rather than an error, and nothing is written until
		// a save.
		if (file.exists() == false) {
			return new ServerSettings();
		}

		try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(file))) {
			return (IServerSettings)decoder.readObject();
		}
		catch (IOException e) {
			// Covers opening the file, e.g. when it disappears after the exists check; it is
			// wrapped because the method declares no checked exception.
			throw new UncheckedIOException(e);
		}
	}

	public synchronized void saveProgramSettings(IServerSettings settings) throws IOException {
		File file = getSettingsFile();
		// Creates the settings directory first, so the very first save works on a fresh install.
		file.getParentFile().mkdirs();

		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(file))) {
			encoder.writeObject(settings);
		}
	}
}
