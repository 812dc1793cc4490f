/*
 * Stand-in for the maker's file class, which can't be had: a java.io.File.
 */
package genUtils.file;

public class File extends java.io.File {

	public File(String pathname) {
		super(pathname);
	}
}
