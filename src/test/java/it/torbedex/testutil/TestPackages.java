package it.torbedex.testutil;

import it.torbedex.simulatlas.security.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A packages folder as the program reads it: each test package is the encrypted test session
 * (src/test/resources/session) zipped and encrypted with the default key, with an encrypted
 * manifest carrying its SHA-1.
 */
public class TestPackages {

	/**
	 * Adds package id.pkg and id.manifest to a packages folder.
	 */
	public static File add(File pkgsDir, String id, String name, String moduleId, String info, String type)
			throws Exception {
		File session = TestFiles.encryptedCopy("session");
		File zip = File.createTempFile("session", ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		zip(session, "", out);
		out.close();
		File pkg = new File(pkgsDir, id + ".pkg");
		TestFiles.encrypt(new FileInputStream(zip), pkg);
		TestFiles.encrypt("<manifest><test id=\"" + id + "\"><code>C-" + id + "</code><name>" + name
				+ "</name><description>Descrizione di " + name + "</description><module id=\"" + moduleId
				+ "\">" + moduleId + "</module><version id=\"1\">1.0</version><info>" + info
				+ "</info><type>" + type + "</type><hash>" + Util.getSha1Digest(pkg.getPath())
				+ "</hash><upload>true</upload><time>30</time><path>" + pkg.getName() + "</path></test></manifest>",
				new File(pkgsDir, id + ".manifest"));
		return pkg;
	}

	private static void zip(File dir, String prefix, ZipOutputStream out) throws Exception {
		File[] children = dir.listFiles();
		for (int i = 0; i < children.length; i++) {
			if (children[i].isDirectory()) {
				zip(children[i], prefix + children[i].getName() + "/", out);
			} else {
				out.putNextEntry(new ZipEntry(prefix + children[i].getName()));
				out.write(Files.readAllBytes(children[i].toPath()));
				out.closeEntry();
			}
		}
	}
}
