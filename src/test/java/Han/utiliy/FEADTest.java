/*
 * Checks FEAD's encrypt and decrypt round trip, the error for a missing file, and which mode
 * characters are accepted.
 */
package Han.utiliy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FEADTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decryptUndoesEncrypt() throws Exception {
        byte[] original = new byte[20000];
        new Random(5).nextBytes(original);
        File file = folder.newFile();
        Files.write(file.toPath(), original);
        // The key has three entries, and 0x1234 contributes only its low byte 0x34; the 20000
        // bytes take several 8192-byte reads.
        long[] key = {3, 250, 0x1234};
        FEAD.fileEncryptionAndDecryption('e', key, file.getPath());
        // Every third byte is shifted by 3, so the encrypted file cannot equal the original.
        assertFalse(Arrays.equals(original, Files.readAllBytes(file.toPath())));
        FEAD.fileEncryptionAndDecryption('d', key, file.getPath());
        // Decryption subtracts the same per-position shifts with byte wraparound, so each addition
        // cancels and the original bytes come back.
        assertArrayEquals(original, Files.readAllBytes(file.toPath()));
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileThrows() throws Exception {
        FEAD.fileEncryptionAndDecryption('e', new long[] {1}, new File(folder.getRoot(), "none").getPath());
    }

    @Test
    public void checkOptionTakesOnlyEncryptAndDecrypt() {
        assertTrue(FEAD.checkOption('e') && FEAD.checkOption('d'));
        assertFalse(FEAD.checkOption('x'));
    }
}
