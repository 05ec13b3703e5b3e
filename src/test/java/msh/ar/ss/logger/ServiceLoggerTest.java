/*
 * Checks ServiceLogger rotation with a count of 2 and a 10-byte limit, in a directory that does
 * not exist yet.
 */
package msh.ar.ss.logger;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ServiceLoggerTest {
	@Test
	public void rotatesByCountAndSize() throws Exception {
		// The extra "new" folder is absent, so the logger has to create it itself.
		File dir = new File(Files.createTempDirectory("logs").toFile(), "new");
		ServiceLogger logger = new ServiceLogger(dir.getPath());
		logger.setMaxLogsCount(2);
		logger.setMaxLogsSize(10);
		logger.info("one");
		logger.info("two");
		// Each entry is over 10 bytes with its 20-character timestamp, so writes two and three
		// each rotate first: "one" is dropped, "two" moves to 00001, and "three" starts a new
		// 00000.
		logger.info("three");

		String[] names = dir.list();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "settings-service-00000.log", "settings-service-00001.log" }, names);
		assertTrue(new String(Files.readAllBytes(new File(dir, names[0]).toPath())).endsWith(" three\n"));
		assertTrue(new String(Files.readAllBytes(new File(dir, names[1]).toPath())).endsWith(" two\n"));
	}
}
