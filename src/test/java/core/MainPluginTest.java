/*
 * Initialises every compiled class by name once the plug-in is enabled, failing on any static
 * initialiser that throws, and then requires over a hundred classes and no logged plug-in errors.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class MainPluginTest extends ServerTest {
	// no static block may throw or hang once the plug-in is enabled
	@Test(timeout = 20000)
	public void everyClassLoads() throws Exception {
		File root = new File("target/classes");
		int loaded = load(root, root);
		assertTrue(loaded > 100);
		assertEquals(0, server.getPluginManager().getErrors().size());
	}

	int load(File root, File dir) throws Exception {
		int count = 0;
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				count += load(root, f);
			} else if (f.getName().endsWith(".class")) {
				String path = f.getPath().substring(root.getPath().length() + 1);
				// Example: target/classes/core/ServerTest.class gives core.ServerTest, and the
				// one-argument Class.forName initialises it.
				Class.forName(path.replace(File.separatorChar, '.').replace(".class", ""));
				count++;
			}
		}
		return count;
	}
}
