package Han.utiliy;

import Han.download.ProgressRunnable;
import Han.zip.UnZipCommon;

import indi.appinfo.AppInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File encryption and decryption: each byte is shifted by the low byte of the key that its
 * position picks, up for 'e' and back down for 'd'.
 */
public class FEAD {
    public static boolean checkOption(int option) {
        return option == 'e' || option == 'd';
    }

    /**
     * Rewrites the file in place; a missing file throws FileNotFoundException, other I/O errors
     * are printed.
     */
    public static void fileEncryptionAndDecryption(char mode, long[] key, String path) throws FileNotFoundException {
        // Checked first because opening with "rw" would otherwise create the file.
        if (!UnZipCommon.fileExists(new File(path))) {
            throw new FileNotFoundException(path);
        }
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            byte[] buffer = new byte[8192];
            long position = 0;
            int read;
            while ((read = file.read(buffer)) != -1) {
                for (int i = 0; i < read; i++) {
                    // The key index follows the file position, not the buffer index, so the
                    // pattern carries across chunks. With a 3-long key, byte 8192 uses key[8192 %
                    // 3] = key[2]. Only the low byte counts: 0x1234 shifts by 0x34. An empty key
                    // throws ArithmeticException.
                    byte shift = (byte) key[(int) ((position + i) % key.length)];
                    // Byte arithmetic wraps modulo 256, so 'd' exactly undoes 'e'; any mode but
                    // 'd' adds.
                    buffer[i] = (byte) (mode == 'd' ? buffer[i] - shift : buffer[i] + shift);
                }
                // read advanced the pointer, so seek back and overwrite the same bytes; the
                // pointer ends at position + read.
                ProgressRunnable.seekFile(file, position);
                file.write(buffer, 0, read);
                position += read;
            }
        } catch (IOException e) {
            FileUtiliy.printStackTrace(e);
        } finally {
            AppInfo.closeFile(file);
        }
    }
}
