/*
 * Recursive, depth-first file helpers that delete a tree or add up its size.
 */
package storage;

import java.io.File;

public final class FileUtils {

    // Deletes a file, or a folder with everything in it.
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        // listFiles is null for a plain file, which stops the recursion; children are deleted
        // first because a folder must be empty before it can be deleted.
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    public static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // A null listing means a plain file, whose length is its size; a folder adds up its
        // children, so an empty folder counts 0.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
