/*
 * Appends timestamped lines or stack traces to numbered settings-service log files in one
 * directory, always writing to file 00000. Rotation limits come from a private SettingsLogsConfig,
 * and both setters and writes hold the instance lock, so a limit change never lands mid-rotation.
 */
package msh.ar.ss.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import msh.app.lib.SettingsLogsConfig;
import msh.lib.base.log.iface.ILogger;

public class ServiceLogger implements ILogger {
	private String logsDirPath;
	private SettingsLogsConfig config = new SettingsLogsConfig();

	public ServiceLogger(String logsDirPath) {
		this.logsDirPath = logsDirPath;
	}

	public synchronized void setMaxLogsCount(int maxLogsCount) {
		config.setCount(maxLogsCount);
	}

	public synchronized void setMaxLogsSize(int maxLogsSize) {
		config.setSize(maxLogsSize);
	}

	@Override
	public void info(String info) {
		write(info, null);
	}

	@Override
	public void exception(Exception e) {
		write(null, e);
	}

	private File getFile(int number) {
		return new File(logsDirPath, String.format("settings-service-%05d.log", number));
	}

	private synchronized void write(String text, Exception e) {
		File file = getFile(0);

		// The size check runs before writing, so a file can pass the limit by one entry: with size
		// 10, a first "one" entry is 24 bytes (20-character timestamp plus text and newline), and
		// the next write rotates.
		if (file.length() >= config.getSize()) {
			// With count 2, this deletes file 00001 and the loop renames 00000 to 00001, so the
			// write below starts a fresh 00000.
			getFile(config.getCount() - 1).delete();

			for (int i = config.getCount() - 2; i >= 0; i--) {
				getFile(i).renameTo(getFile(i + 1));
			}
		}

		// Creates the directory on first use, so the logger can point at a folder that does not
		// exist yet.
		file.getParentFile().mkdirs();

		try (PrintStream out = new PrintStream(new FileOutputStream(file, true), true, "UTF-8")) {
			out.print(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date()));

			if (e == null) {
				out.println(text);
			}
			else {
				e.printStackTrace(out);
			}
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
