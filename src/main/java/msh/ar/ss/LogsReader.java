/*
 * Tells the shared log reader which file names belong to milter logs and which to settings-service
 * logs.
 */
package msh.ar.ss;

import msh.app.lib.log.AbstractLogsReader;
import msh.lib.base.iface.IContext;

public class LogsReader extends AbstractLogsReader {
	public LogsReader(IContext context) {
		super(context);
	}

	@Override
	public String getMilterRegexFilter() {
		// Describes names such as milter-00042.log, with exactly five digits.
		return "milter-\\d{5}\\.log";
	}

	@Override
	public String getSettingsRegexFilter() {
		return "settings-service-\\d{5}\\.log";
	}
}
