/*
 * Extracts a zip archive from the command line, or prints its comment, and exits with 0.
 * UnZipCommon parses the arguments, and main picks comment, single-entry or full extraction from
 * the parsed fields, handing this UnZip to the helper for that mode. unZip_f walks every entry of
 * the ZipFile and passes the matching ones to extract, which creates directories and copies file
 * bytes in 8 KB chunks; unZip_p is the same walk with no filter. An IOException while opening or
 * reading the archive goes to fail, which prints it and exits with 1, so entries written before
 * the error stay on disk.
 */
package Han.zip;

import Han.download.ProgressRunnable;
import Han.utiliy.FileUtiliy;
import Han.utiliy.URLTool;

import indi.appinfo.AppInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnZip {
    private final FileUtiliy fileUtiliy = new FileUtiliy();

    public static void main(String[] args) {
        UnZipCommon common = new UnZipCommon();
        FileUtiliy.unZipOptionCheck(common, args);
        UnZip unZip = new UnZip();
        if (common.comment) {
            FileUtiliy.getComment(unZip, new File(common.zip));
        } else if (common.entry != null) {
            AppInfo.unZipFile(unZip, common.zip, common.entry, common.dir);
        } else {
            AppInfo.unZipPlain(unZip, common.zip, common.dir);
        }
        URLTool.exit(0);
    }

    /**
     * Extracts only the entry, or everything under it when it names a folder.
     */
    public void unZip_f(String zip, String entry, File dir) {
        // The trailing slash makes entry a match a itself and everything under a/, but not a
        // sibling such as ab/x. When entry is null, folder stays null and the entry == null test
        // below returns before startsWith is reached.
        String folder = entry == null || entry.endsWith("/") ? entry : entry + "/";
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (AppInfo.hasMoreElements(entries)) {
                ZipEntry zipEntry = entries.nextElement();
                String name = FileUtiliy.getEntryName(zipEntry);
                if (entry == null || name.equals(entry) || name.startsWith(folder)) {
                    extract(zipFile, zipEntry, new File(dir, name));
                }
            }
        } catch (IOException e) {
            fail(zip, e);
        }
    }

    public void unZip_p(String zip, File dir) {
        unZip_f(zip, null, dir);
    }

    public void getComment(File zip) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            AppInfo.printlnStream(System.out, ProgressRunnable.getZipComment(zipFile));
        } catch (IOException e) {
            fail(zip, e);
        }
    }

    private void extract(ZipFile zipFile, ZipEntry entry, File target) throws IOException {
        // A directory entry only creates its folder. A file entry creates its parent first,
        // because an archive may list a file before its folder or leave out the folder entry.
        if (FileUtiliy.isDirectoryEntry(entry)) {
            fileUtiliy.mkdirs(target);
            return;
        }
        fileUtiliy.mkdirs(FileUtiliy.getParentFile(target));
        try (InputStream in = FileUtiliy.getEntryStream(zipFile, entry);
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                ProgressRunnable.writeBuffered(out, buffer, 0, read);
            }
        }
    }

    // a missing or unreadable zip ends the run with status 1
    private static void fail(Object zip, IOException e) {
        AppInfo.printlnStream(System.err, zip + ": " + e);
        URLTool.exit(1);
    }
}
