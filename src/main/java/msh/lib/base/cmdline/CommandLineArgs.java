/*
 * Parsed command-line options, mapping each key without its leading dash to its value.
 */
package msh.lib.base.cmdline;

import java.util.HashMap;

public class CommandLineArgs extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
