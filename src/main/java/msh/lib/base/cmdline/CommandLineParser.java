/*
 * Turns an argument array into a key-to-value map, keeping only keys from the allowed list.
 */
package msh.lib.base.cmdline;

import java.util.Arrays;
import java.util.List;

public class CommandLineParser {
	private String[] args;
	private List<String> keys;

	public CommandLineParser(String[] args, String[] keys) {
		this.args = args;
		this.keys = Arrays.asList(keys);
	}

	public CommandLineArgs proceed() {
		CommandLineArgs result = new CommandLineArgs();

		// The bound i + 1 guarantees a following value, so a trailing key is ignored; a repeated
		// key keeps its last value, e.g. -a 1 -a 2 gives a=2.
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].startsWith("-") && keys.contains(args[i].substring(1))) {
				// ++i consumes the value so it is not examined again as a possible key.
				result.put(args[i].substring(1), args[++i]);
			}
		}

		return result;
	}
}
