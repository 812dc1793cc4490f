package it.torbedex.testutil;

import genUtils.wSecLib.WSecMain;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import keyManager.KeyManagerInterface;

/**
 * Test data: copies of the plain files under src/test/resources, with every .xml file encrypted
 * with the default key, the way packages are made.
 */
public class TestFiles {

	public static final byte[] KEY = KeyManagerInterface.getQcoKey();

	/**
	 * Copies a resource folder into a new temp folder, encrypting its .xml files.
	 */
	public static File encryptedCopy(String resourceDir) throws Exception {
		URL url = TestFiles.class.getResource("/" + resourceDir);
		File dest = Files.createTempDirectory("simulatlas-test").toFile();
		copy(new File(url.toURI()), dest);
		return dest;
	}

	private static void copy(File src, File dest) throws Exception {
		File[] children = src.listFiles();
		for (int i = 0; i < children.length; i++) {
			File target = new File(dest, children[i].getName());
			if (children[i].isDirectory()) {
				target.mkdirs();
				copy(children[i], target);
			} else if (children[i].getName().endsWith(".xml")) {
				encrypt(new FileInputStream(children[i]), target);
			} else {
				Files.copy(children[i].toPath(), target.toPath());
			}
		}
	}

	public static void encrypt(InputStream in, File target) throws Exception {
		OutputStream out = new FileOutputStream(target);
		try {
			WSecMain.hEncrypt(in, out, KEY);
		} finally {
			in.close();
			out.close();
		}
	}

	public static void encrypt(String text, File target) throws Exception {
		encrypt(new ByteArrayInputStream(text.getBytes("UTF-8")), target);
	}
}
