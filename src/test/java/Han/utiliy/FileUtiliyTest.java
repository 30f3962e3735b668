/*
 * Runs FileUtiliy's read and write helpers on real files: nested directory creation, text with a
 * non-ASCII character, int and UTF round trips, file creation and deletion, and the values
 * returned for missing or empty files.
 */
package Han.utiliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtiliyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final FileUtiliy files = new FileUtiliy();

    @Test
    public void writesAndReadsRealFiles() throws Exception {
        File dir = new File(folder.getRoot(), "a/b");
        files.mkdirs(dir);
        assertTrue(dir.isDirectory());
        File text = new File(dir, "text");
        files.writeContent("line one\nline \u4e8c", text);
        assertEquals("line one\nline \u4e8c", files.file2String(text.getPath()));
        assertEquals("line one\nline \u4e8c", AsciiTest.captured(() -> files.look(text)));
        File number = new File(dir, "number");
        // A negative value checks that the sign survives the write and the read.
        files.writeInt(-123456, number);
        assertEquals(-123456, files.readInt(number));
        File utf = new File(dir, "utf");
        files.writeUTF_8("caf\u00e9", utf);
        assertEquals("caf\u00e9", files.readUTF_8(utf));
        File created = new File(dir, "created");
        files.createNewFile(created);
        assertTrue(created.isFile());
        files.delete(created);
        assertFalse(created.exists());
    }

    @Test
    public void missingAndEmptyFiles() throws Exception {
        File missing = new File(folder.getRoot(), "missing");
        // A missing file gives an empty string from file2String and readUTF_8 and -1 from readInt
        // instead of an exception, and an empty file also gives an empty string.
        assertEquals("", files.file2String(missing.getPath()));
        assertEquals(-1, files.readInt(missing));
        assertEquals("", files.readUTF_8(missing));
        assertEquals("", files.file2String(folder.newFile().getPath()));
    }
}
