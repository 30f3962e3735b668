/*
 * Zips a small tree with Zip.zipFile and an archive comment, then runs Han.zip.UnZip through Child
 * to extract everything, one named entry, or every entry under a directory prefix, and compares
 * the extracted bytes with the originals. It also checks that -z prints only the comment, and the
 * exit statuses for a missing archive and for no arguments.
 */
package Han.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Han.utiliy.Child;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnZipTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extractsAllOneEntryAndTheComment() throws Exception {
        File source = folder.newFolder("source");
        byte[] top = "top file\n".getBytes();
        byte[] inner = new byte[20000];
        new java.util.Random(3).nextBytes(inner);
        Files.write(new File(source, "top.txt").toPath(), top);
        Files.createDirectory(new File(source, "sub").toPath());
        Files.write(new File(source, "sub/inner.bin").toPath(), inner);
        File zip = new File(folder.getRoot(), "test.zip");
        // Closing the stream at the end of this block writes the central directory and the
        // comment, so the archive is complete before UnZip reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.setComment("the comment");
            // The tests expect entry names to start with source/, so extracted files land under a
            // source directory inside each target.
            new Zip().zipFile(source, "source", out);
        }

        File all = new File(folder.getRoot(), "all");
        assertEquals(0, Child.run("Han.zip.UnZip", zip.getPath(), all.getPath()).code);
        assertArrayEquals(top, Files.readAllBytes(new File(all, "source/top.txt").toPath()));
        assertArrayEquals(inner, Files.readAllBytes(new File(all, "source/sub/inner.bin").toPath()));

        File one = new File(folder.getRoot(), "one");
        assertEquals(0, Child.run("Han.zip.UnZip", zip.getPath(), one.getPath(), "source/sub/inner.bin").code);
        assertArrayEquals(inner, Files.readAllBytes(new File(one, "source/sub/inner.bin").toPath()));
        assertFalse(new File(one, "source/top.txt").exists());

        File folderEntry = new File(folder.getRoot(), "folder");
        // A name ending in a slash selects every entry beneath it, here only inner.bin, while
        // top.txt stays out.
        assertEquals(0, Child.run("Han.zip.UnZip", zip.getPath(), folderEntry.getPath(), "source/sub/").code);
        assertArrayEquals(inner, Files.readAllBytes(new File(folderEntry, "source/sub/inner.bin").toPath()));
        assertFalse(new File(folderEntry, "source/top.txt").exists());

        assertEquals("the comment\n", Child.run("Han.zip.UnZip", "-z", zip.getPath()).out);
    }

    @Test
    public void missingZipAndMissingArgument() throws Exception {
        Child missing = Child.run("Han.zip.UnZip", new File(folder.getRoot(), "none.zip").getPath());
        assertEquals(1, missing.code);
        assertFalse(missing.err.isEmpty());
        assertEquals(22, Child.run("Han.zip.UnZip").code);
    }
}
