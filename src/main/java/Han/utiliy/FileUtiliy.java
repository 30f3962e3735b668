/*
 * Handles files for a console-style program. Instance methods create, delete, read and write files
 * or directories given as a File or a path String, and the String overloads only wrap the path in
 * a File and delegate. Create, delete and mkdirs print a formatted message to System.err and call
 * URLTool.exit when a step fails, and writeContent does the same when handed a directory. Those
 * messages are built by decode from slices of ENCODED, each call passing its own offset, length
 * and key. The static one-line methods take Object arguments, cast them and forward to a JDK,
 * Android or project call, and sneakyThrow lets several of them pass checked exceptions on
 * undeclared.
 */
package Han.utiliy;

import Han.download.Common;
import Han.download.DownMain;
import Han.download.ProgressRunnable;
import Han.zip.UnZip;
import Han.zip.UnZipCommon;
import Han.zip.Zip;
import Han.zip.ZipCommon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import indi.appinfo.AppInfo;
import indi.appinfo.AppinfoMain;
import indi.appinfo.Eicon;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.security.DigestInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

public class FileUtiliy {
    public static int pending;
    // XOR-encoded message texts, decoded on use
    private static final short[] ENCODED = {9986, -30974, 7603, 9977, 30753, 30758, 30832, 30753, 7556, 14069, 8498, -2778, 18433, -30974, 7603, 9977, 30753, 30758, 30832, 30753, 7556, 14069, 8498, -2778, 5717, -9371, 30276, -19968, 9286, 9281, 9239, 9286, 32085, -22207, 5078, 31262, -8017, -9243, -31427, -31430, -31380, -31427, -3087, -9654, -9170, 2106, 6717, -23750, -29889, -19461, -26048};

    /**
     * Returns early when UnZipCommon.fileExists reports the file. An IOException from creation
     * leads to exit status 2, and a false result leads to status 1, so the two failures give
     * different statuses.
     */
    public void createNewFile(File file) {
        if (UnZipCommon.fileExists(file)) {
            return;
        }
        boolean created;
        try {
            created = ProgressRunnable.createNewFile(file);
        } catch (IOException e) {
            printStackTrace(e);
            // The message is ENCODED entries 1 through 12, each XORed with 30723, and it is
            // formatted with the file as its only argument.
            printf(System.err, decode(ENCODED, 1, 12, 30723), new Object[] {file});
            URLTool.exit(2);
            // This return is needed for compilation: created is unassigned on this path, so
            // control must not reach the check below.
            return;
        }
        if (!created) {
            printf(System.err, decode(ENCODED, 13, 11, 30723),
                    new Object[] {file});
            URLTool.exit(1);
        }
    }

    public void createNewFile(String pathname) {
        createNewFile(new File(pathname));
    }

    /**
     * 删除文件
     */
    public void delete(File file) {
        // A file that fileExists does not report counts as already gone, so no message is printed
        // and exit is not called.
        if (!UnZipCommon.fileExists(file)) {
            return;
        }
        if (!deleteFile(file)) {
            printf(System.err, decode(ENCODED, 25, 9, 9316), new Object[] {file});
            URLTool.exit(1);
        }
    }

    public void delete(String pathname) {
        delete(new File(pathname));
    }

    public String file2String(String filePath) {
        File file = new File(filePath);
        if (!UnZipCommon.fileExists(file)) {
            return "";
        }
        String lineSeparator = ExecShell.lineSeparator();
        StringBuilder builder = new StringBuilder();
        // Reads through a 102400-char buffer, and try-with-resources closes the reader even when
        // reading fails.
        try (BufferedReader reader = new BufferedReader(new FileReader(file), 102400)) {
            String line;
            while ((line = URLTool.readLine(reader)) != null) {
                ExecShell.append(builder, line);
                ExecShell.append(builder, lineSeparator);
            }
            // drop the separator after the last line
            int length = ExecShell.length(builder);
            // Guards the empty-file case: with no lines appended the length is 0, and deleteRange
            // would otherwise get -1 as its start.
            if (length > 0) {
                AppinfoMain.deleteRange(builder, length - 1, length);
            }
        } catch (IOException e) {
            // After an IOException the method still returns whatever lines were gathered before
            // the failure.
            printStackTrace(e);
        }
        return ProgressRunnable.toText(builder);
    }

    // copies the file's bytes to standard output
    public void look(File src) {
        if (!UnZipCommon.fileExists(src)) {
            return;
        }
        // Copies in chunks of up to 102400 bytes, so a 250000-byte file takes three reads: 102400,
        // 102400 and 45200.
        byte[] buffer = new byte[102400];
        try (BufferedInputStream stream = new BufferedInputStream(new FileInputStream(src), 102400)) {
            int read;
            while ((read = ExecShell.read(stream, buffer)) != -1) {
                // Only the first read bytes are written, so the shorter last chunk does not repeat
                // stale bytes left in the buffer from the previous read.
                URLTool.write(System.out, buffer, 0, read);
            }
        } catch (IOException e) {
            printStackTrace(e);
        }
    }

    public void look(String pathname) {
        look(new File(pathname));
    }

    /**
     * 递归创建文件夹
     */
    public void mkdirs(File file) {
        // An existing directory needs no work, and a makeDirs failure prints its message and calls
        // exit with status 1.
        if (Zip.isDirectory(file)) {
            return;
        }
        if (!Eicon.makeDirs(file)) {
            printf(System.err, decode(ENCODED, 35, 11, 34079), new Object[] {file});
            URLTool.exit(1);
        }
    }

    public int readInt(String pathname) {
        return readInt(new File(pathname));
    }

    public String readUTF_8(File file) {
        if (!UnZipCommon.fileExists(file)) {
            return "";
        }
        // Both a missing file and an IOException yield "", so callers cannot tell an empty stored
        // string from a failure.
        try (DataInputStream stream = new DataInputStream(new FileInputStream(file))) {
            return ExecShell.readUTF(stream);
        } catch (IOException e) {
            printStackTrace(e);
        }
        return "";
    }

    // write failures are ignored
    public void writeContent(String content, File file) {
        if (Zip.isDirectory(file)) {
            // For a directory, the path is printed followed by a decoded suffix (entries 47 to 50,
            // key 50453), and exit is called with status 2.
            PrintStream err = System.err;
            StringBuilder builder = new StringBuilder();
            ExecShell.append(builder, file);
            ExecShell.append(builder, decode(ENCODED, 47, 4, 50453));
            AppInfo.printlnStream(err, ProgressRunnable.toText(builder));
            URLTool.exit(2);
        }
        // FileWriter replaces any earlier contents, and an IOException while opening, writing or
        // flushing is dropped without a message.
        try (FileWriter writer = new FileWriter(file)) {
            writeText(writer, content);
            Zip.flush(writer);
        } catch (IOException ignored) {
        }
    }

    public void writeContent(String content, String pathname) {
        writeContent(content, new File(pathname));
    }

    public void writeInt(int value, File file) {
        // Unlike writeContent, a directory target is skipped silently, with no message and no
        // exit.
        if (Zip.isDirectory(file)) {
            return;
        }
        // FileOutputStream truncates an existing file, so the file holds only this one value
        // afterwards.
        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))) {
            ExecShell.writeInt(stream, value);
            ProgressRunnable.flushStream(stream);
        } catch (IOException e) {
            printStackTrace(e);
        }
    }

    public void writeInt(int value, String pathname) {
        writeInt(value, new File(pathname));
    }

    public void writeUTF_8(String content, File file) {
        if (Zip.isDirectory(file)) {
            return;
        }
        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))) {
            AppInfo.writeUtf(stream, content);
            ProgressRunnable.flushStream(stream);
        } catch (IOException e) {
            printStackTrace(e);
        }
    }

    public void writeUTF_8(String content, String pathname) {
        writeUTF_8(content, new File(pathname));
    }

    /**
     * Returns -1 for a missing file and after an IOException, so a file that really stores -1
     * reads the same as a failure.
     */
    public int readInt(File file) {
        if (!UnZipCommon.fileExists(file)) {
            return -1;
        }
        try (DataInputStream stream = new DataInputStream(new FileInputStream(file))) {
            return readIntFrom(stream);
        } catch (IOException e) {
            printStackTrace(e);
        }
        return -1;
    }

    public String readUTF_8(String pathname) {
        return readUTF_8(new File(pathname));
    }

    public void mkdirs(String pathname) {
        mkdirs(new File(pathname));
    }

    public static boolean bytesEqual(Object o, Object o1) {
        // Arrays.equals is true when both arrays are null, or when they have the same length and
        // equal bytes at each index.
        return Arrays.equals((byte[]) o, (byte[]) o1);
    }

    public static Object invoke(Object o, Object o1, Object o2) throws IllegalAccessException,
            InvocationTargetException {
        // o2 is spread as the argument array, and a method that throws surfaces here wrapped in
        // InvocationTargetException.
        return ((Method) o).invoke(o1, (Object[]) o2);
    }

    public static byte commonOptionCheck(Object o) {
        return ((Common) o).optionCheck();
    }

    public static char[] toCharArray(Object o) {
        return ((String) o).toCharArray();
    }

    public static int readDigest(Object o, Object o1) {
        try {
            // Returns the number of bytes read into the array, or -1 at end of stream, and each
            // byte read also updates the stream's digest.
            return ((DigestInputStream) o).read((byte[]) o1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setErr(Object o) {
        System.setErr((PrintStream) o);
    }

    public static Resources getBundleResource(Object o, Object o1) {
        return Eicon.getBundleResource((Context) o, (String) o1);
    }

    public static void fileEncryptionAndDecryption(char c, Object o, Object o1) throws FileNotFoundException {
        FEAD.fileEncryptionAndDecryption(c, (long[]) o, (String) o1);
    }

    public static void invokeWriteUTF_8(Object o, Object o1, Object o2) {
        ((FileUtiliy) o).writeUTF_8((String) o1, (File) o2);
    }

    public static boolean isDirectoryEntry(Object o) {
        return ((ZipEntry) o).isDirectory();
    }

    public static boolean contains(Object o, Object o1) {
        return ((String) o).contains((CharSequence) o1);
    }

    public static boolean objectsEqual(Object o, Object o1) {
        return o.equals(o1);
    }

    public static PrintStream printf(Object o, Object o1, Object o2) {
        // o2 must already be an Object array, because it is passed as the varargs array rather
        // than as a single argument.
        return ((PrintStream) o).printf((String) o1, (Object[]) o2);
    }

    public static InputStream getEntryStream(Object o, Object o1) {
        try {
            // The entry must belong to this ZipFile, and checked exceptions pass through
            // sneakyThrow unwrapped.
            return ((ZipFile) o).getInputStream((ZipEntry) o1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    public static void unZipOptionCheck(Object o, Object o1) {
        ((UnZipCommon) o).optionCheck((String[]) o1);
    }

    public static int getDayOfMonth(Object o) {
        return ((LocalDate) o).getDayOfMonth();
    }

    public static void destroyProcess(Object o) {
        ((Process) o).destroy();
    }

    public static boolean deleteFile(Object o) {
        return ((File) o).delete();
    }

    public static void joinThread(Object o) {
        // An InterruptedException from join reaches the caller unchanged through sneakyThrow, even
        // though this method declares nothing.
        try {
            ((Thread) o).join();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void closeOutput(Object o) {
        try {
            ((OutputStream) o).close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void closeReader(Object o) {
        try {
            ((BufferedReader) o).close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void closeEntry(Object o) throws IOException {
        ((ZipOutputStream) o).closeEntry();
    }

    public static int listSize(Object o) {
        return ((ArrayList) o).size();
    }

    public static void sortList(Object o) {
        // Uses natural ordering, so every element must be Comparable with the others or the sort
        // throws ClassCastException.
        Collections.sort((List) o);
    }

    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * Each output char is the stored short XORed with key, so decode(ENCODED, 13, 11, 30723) reads
     * ENCODED[13] to ENCODED[23], and the char cast keeps only the low 16 bits of each result.
     */
    public static String decode(short[] buffer, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (buffer[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int available(Object o) throws IOException {
        return ((InputStream) o).available();
    }

    public static void writeText(Object o, Object o1) throws IOException {
        ((FileWriter) o).write((String) o1);
    }

    public static void printStackTrace(Object o) {
        ((Throwable) o).printStackTrace();
    }

    public static int getOpacity(Object o) {
        return ((Drawable) o).getOpacity();
    }

    public static boolean find(Object o) {
        return ((Matcher) o).find();
    }

    public static void getComment(Object o, Object o1) {
        ((UnZip) o).getComment((File) o1);
    }

    public static void setUseCaches(Object o, boolean useCaches) {
        ((HttpURLConnection) o).setUseCaches(useCaches);
    }

    public static String getEntryName(Object o) {
        return ((ZipEntry) o).getName();
    }

    public static void runDownMain(Object o) {
        ((DownMain) o).main();
    }

    public static int invokeReadInt(Object o, Object o1) {
        return ((FileUtiliy) o).readInt((String) o1);
    }

    public static String getMd5(Object o, Object o1, Object o2) {
        return ((AppinfoMain) o).getMd5((String) o1, (String) o2);
    }

    public static void runUnZip(Object o) {
        UnZip.main((String[]) o);
    }

    public static Long boxLong(long l) {
        return l;
    }

    public static void printPeerStackTrace(Object o) {
        ((SSLPeerUnverifiedException) o).printStackTrace();
    }

    public static int readIntFrom(Object o) {
        try {
            // Needs four bytes. A shorter file throws EOFException, which reaches readInt's
            // IOException handler through sneakyThrow, so readInt then returns -1.
            return ((DataInputStream) o).readInt();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int lastIndexOf(Object o, Object o1) {
        return ((String) o).lastIndexOf((String) o1);
    }

    public static File getParentFile(Object o) {
        return ((File) o).getParentFile();
    }

    public static void getFileCRC32(Object o) {
        ToCRC32.getFileCRC32((String) o);
    }

    public static void invokeMkdirs(Object o, Object o1) {
        ((FileUtiliy) o).mkdirs((File) o1);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
