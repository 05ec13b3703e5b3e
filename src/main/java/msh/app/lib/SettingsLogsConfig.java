/*
 * Holds log rotation limits, a file count and a per-file byte size, defaulting to 10 files of
 * 1048576 bytes (1 MiB) each.
 */
package msh.app.lib;

import java.io.Serializable;

public class SettingsLogsConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private int count = 10;
	private int size = 1048576;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
