/*
 * Stand-in for the maker's file utilities, which can't be had.
 */
package genUtils.file;

public class FileUtil {

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public void recursiveDelete(java.io.File file) {
		java.io.File[] children = file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				recursiveDelete(children[i]);
			}
		}
		file.delete();
	}
}
