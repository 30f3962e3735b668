/*
 * Runs the Han.utiliy.ToCRC32 main class through Child with file paths, -s strings, no arguments
 * or --version, then checks its exit status and printed lines against CRC32 values worked out
 * here. The TemporaryFolder rule gives every test a fresh directory for its input files.
 */
package Han.utiliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToCRC32Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Expected values come from Long.toHexString, so they are lowercase hex with no leading zeros;
     * a checksum of 0x0000abcd is expected as abcd.
     */
    private static String crc(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        return Long.toHexString(crc32.getValue());
    }

    @Test
    public void printsTheCrcOfEachFile() throws Exception {
        byte[] first = "first file\n".getBytes();
        byte[] second = new byte[30000];
        // A fixed seed keeps these 30000 bytes the same on every run, so a failure can be
        // reproduced.
        new java.util.Random(7).nextBytes(second);
        File one = folder.newFile();
        File two = folder.newFile();
        Files.write(one.toPath(), first);
        Files.write(two.toPath(), second);
        Child run = Child.run("Han.utiliy.ToCRC32", one.getPath(), two.getPath());
        assertEquals(0, run.code);
        assertEquals(crc(first) + "\n" + crc(second) + "\n", run.out);
    }

    @Test
    public void missingFilePrintsMinusOneAndGoesOn() throws Exception {
        File one = folder.newFile();
        Files.write(one.toPath(), "x".getBytes());
        File missing = new File(folder.getRoot(), "missing");
        Child run = Child.run("Han.utiliy.ToCRC32", missing.getPath(), one.getPath());
        // A missing file gives the line -1 and status 1, yet the next path is still read and its
        // checksum printed.
        assertEquals(1, run.code);
        assertEquals("-1\n" + crc("x".getBytes()) + "\n", run.out);
        assertTrue(run.err.contains("FileNotFoundException"));
    }

    @Test
    public void stringsAndMissingArgument() throws Exception {
        Child run = Child.run("Han.utiliy.ToCRC32", "-s", "abc", "hello");
        assertEquals(0, run.code);
        assertEquals(crc("abc".getBytes()) + "\n" + crc("hello".getBytes()) + "\n", run.out);
        assertEquals(22, Child.run("Han.utiliy.ToCRC32").code);
        Child version = Child.run("Han.utiliy.ToCRC32", "--version");
        assertEquals(0, version.code);
        assertEquals(1, version.out.split("\n").length);
    }
}
