/*
 * Writes a file or a directory tree into a ZipOutputStream that the caller opens and finishes.
 * Each entry is started with putNextEntry and filled before the next one begins. A directory gets
 * its own name/ entry ahead of its children, so a folder d holding x produces d/ and then d/x.
 */
package Han.zip;

import Han.download.ProgressRunnable;
import Han.utiliy.FileUtiliy;

import indi.appinfo.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip {
    /**
     * A file becomes the entry name; a directory becomes name/ followed by each child, recursively.
     */
    public void zipFile(File file, String name, ZipOutputStream out) throws IOException {
        if (isDirectory(file)) {
            ProgressRunnable.putNextEntry(out, new ZipEntry(name + "/"));
            FileUtiliy.closeEntry(out);
            for (File child : file.listFiles()) {
                // Child names are built from the parent's entry name rather than the disk path, so
                // the archive keeps the tree relative to the name given at the top.
                zipFile(child, name + "/" + AppInfo.getFileName(child), out);
            }
            return;
        }
        ProgressRunnable.putNextEntry(out, new ZipEntry(name));
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = ProgressRunnable.readFileInput(in, buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        FileUtiliy.closeEntry(out);
    }

    public static boolean isDirectory(Object file) {
        return ((File) file).isDirectory();
    }

    public static void flush(Object writer) throws IOException {
        ((Writer) writer).flush();
    }

    /**
     * Uses the platform default charset.
     */
    public static byte[] toBytes(Object text) {
        return ((String) text).getBytes();
    }
}
