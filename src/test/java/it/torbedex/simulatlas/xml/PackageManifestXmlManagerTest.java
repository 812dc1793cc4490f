/*
 * Writes a manifest encrypted with TestFiles.KEY into a temp folder, reads it with
 * PackageManifestXmlManager using the same key, and checks each field of the TestItem it returns.
 */
package it.torbedex.simulatlas.xml;

import static org.junit.Assert.assertEquals;

import it.torbedex.simulatlas.model.status.TestItem;
import it.torbedex.testutil.TestFiles;

import java.io.File;

import org.junit.Test;

/**
 * Reading an encrypted package manifest into a TestItem.
 */
public class PackageManifestXmlManagerTest {

	@Test
	public void readsEncryptedManifest() throws Exception {
		File dir = java.nio.file.Files.createTempDirectory("pkgs").toFile();
		File manifest = new File(dir, "sample.manifest");
		// Every field gets a distinct value, so a field mapped to the wrong one fails its check
		// below.
		TestFiles.encrypt("<manifest><test id=\"7\"><code>EX-01</code><name>Sample test</name>"
				+ "<description>Hand-made</description><module id=\"M1\">Module one</module>"
				+ "<version id=\"V1\">1.0</version><info>training</info><type>buy</type>"
				+ "<hash>abc</hash><upload>true</upload><time>30</time><path>sample.pkg</path>"
				+ "</test></manifest>", manifest);

		TestItem item = new PackageManifestXmlManager(manifest.getPath(), TestFiles.KEY).getTestItem();

		assertEquals("7", item.getId());
		assertEquals("EX-01", item.getCode());
		assertEquals("Sample test", item.getName());
		assertEquals("M1", item.getModuleId());
		assertEquals("Module one", item.getModule());
		assertEquals("training", item.getInfo());
		assertEquals("buy", item.getType());
		assertEquals("abc", item.getHash());
		assertEquals("true", item.getUpload());
		assertEquals("30", item.getTime());
		// The manifest's path is relative and comes back resolved against the manifest's folder.
		// Both sides go through File so that separators compare alike.
		assertEquals(new File(dir, "sample.pkg").getPath(), new File(item.getTestPath()).getPath());
	}
}
