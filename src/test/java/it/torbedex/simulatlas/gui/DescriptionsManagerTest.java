package it.torbedex.simulatlas.gui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * The longer GUI texts as a packaged program reads them: from a jar, where one read gives only
 * part of a large entry.
 */
public class DescriptionsManagerTest {

	@Test
	public void textsInAJarAreReadWhole() throws Exception {
		StringBuilder text = new StringBuilder();
		Random random = new Random(1);
		while (text.length() < 100000) {
			text.append((char) ('a' + random.nextInt(26)));
		}
		File jar = File.createTempFile("texts", ".jar");
		jar.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new ZipEntry("it/torbedex/simulatlas/gui/guiresources.properties"));
		out.write("presentation_description.textfile_1=/t.txt\nmodule_1.textfile=/t.txt\n".getBytes("US-ASCII"));
		out.putNextEntry(new ZipEntry("t.txt"));
		out.write(text.toString().getBytes("US-ASCII"));
		out.close();

		// the program's classes, loaded again behind the jar so that its texts come first
		URL[] urls = { jar.toURI().toURL(), DescriptionsManager.class.getProtectionDomain().getCodeSource().getLocation(),
				Logger.class.getProtectionDomain().getCodeSource().getLocation() };
		Class<?> c = new URLClassLoader(urls, null).loadClass(DescriptionsManager.class.getName());
		Object manager = c.getMethod("getInstance").invoke(null);
		assertEquals(text.toString(), c.getMethod("getPresentationText", String.class).invoke(manager, "1"));
		assertEquals(text.toString(), c.getMethod("getModuleDetailsText", String.class).invoke(manager, "1"));
	}
}
