/*
 * Stand-in for the maker's licensing library (msh.app.license.lib), which can't be had here.
 * It keeps this server's token in the settings folder and grants no licence.
 */
package msh.app.license.lib;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import msh.app.lib.license.iface.ILicense;
import msh.lib.base.iface.IContext;
import msh.lib.base.iface.IEnvContext;

public class LicenseMaster {
	private IContext context;

	public LicenseMaster(IContext context) {
		this.context = context;
	}

	public ILicense getLicense() {
		return null;
	}

	public synchronized String getServerToken() {
		File file = new File(((IEnvContext)context.get(IEnvContext.class)).getAppSettingsDirPath(), "server.token");

		try {
			if (file.exists() == false) {
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
			}

			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
