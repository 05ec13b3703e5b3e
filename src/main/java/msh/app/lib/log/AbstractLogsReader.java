/*
 * Lists and reads log files under the application logs directory, resolved again on every call
 * from the IEnvContext in the shared context. Subclasses supply the regexes that pick general and
 * settings logs, while message files come from a messages subdirectory. Listings are sorted by
 * name, and read failures give an empty list or string instead of an exception.
 */
package msh.app.lib.log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import msh.lib.base.iface.IContext;
import msh.lib.base.iface.IEnvContext;

public abstract class AbstractLogsReader {
	private IContext context;

	public AbstractLogsReader(IContext context) {
		this.context = context;
	}

	public abstract String getMilterRegexFilter();

	public abstract String getSettingsRegexFilter();

	private File getLogsDir() {
		return new File(((IEnvContext)context.get(IEnvContext.class)).getAppLogsDirPath());
	}

	private File getMessagesDir() {
		return new File(getLogsDir(), "messages");
	}

	private List<String> getFileNames(File dir, String regex) {
		List<String> result = new ArrayList<String>();
		// dir.list returns null when the directory is missing or unreadable, which ends up as an
		// empty list.
		String[] names = dir.list();

		if (names != null) {
			for (String name : names) {
				// String.matches needs the whole name to match the regex, not just a part of it.
				if (name.matches(regex)) {
					result.add(name);
				}
			}
		}

		Collections.sort(result);
		return result;
	}

	public List<String> getGeneralEventsList() {
		return getFileNames(getLogsDir(), getMilterRegexFilter());
	}

	public List<String> getSettingsEventsList() {
		return getFileNames(getLogsDir(), getSettingsRegexFilter());
	}

	public List<String> getMessageEvents(String filter) {
		// Pattern.quote makes the filter literal, so a filter of a.b matches names containing
		// exactly a.b, not aXb.
		return getFileNames(getMessagesDir(), ".*" + Pattern.quote(filter) + ".*");
	}

	public List<String> getCommonEvents(String filename) {
		try {
			return Files.readAllLines(new File(getLogsDir(), filename).toPath(), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			return new ArrayList<String>();
		}
	}

	public String getMessageEvent(String filename) {
		try {
			return new String(Files.readAllBytes(new File(getMessagesDir(), filename).toPath()), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			return "";
		}
	}
}
