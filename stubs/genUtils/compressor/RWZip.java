/*
 * Stand-in for the maker's zip library, which can't be had: extraction with java.util.zip.
 */
package genUtils.compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RWZip {

	/**
	 * Extracts every entry of a zip file, with its folders, into a folder.
	 */
	public static void ZRDirWE(String zipPath, String destDir) throws IOException {
		File dest = new File(destDir);
		ZipFile zip = new ZipFile(zipPath);
		try {
			Enumeration entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				File target = new File(dest, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
