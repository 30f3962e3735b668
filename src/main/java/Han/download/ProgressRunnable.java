/*
 * Runs Common.showDownloadProgress when used as a Runnable, and supplies static one-line helpers
 * that take plain Object arguments, cast each one to a concrete type such as HttpURLConnection,
 * File, ZipOutputStream, StringBuilder or JSONObject, and forward to a single method on it. A
 * wrong argument type fails with ClassCastException, and a null argument fails with
 * NullPointerException when the method is called. Some helpers declare their checked exceptions,
 * while others catch every Throwable and rethrow it unchanged through sneakyThrow. The only
 * instance state is the Common passed to the constructor.
 */
package Han.download;

import Han.start.Splash;
import Han.utiliy.Ascii;
import Han.utiliy.FileUtiliy;
import Han.zip.Zip;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Properties;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProgressRunnable implements Runnable {
    /**
     * Nothing in this class reads this flag, and it is shared by all instances.
     */
    public static boolean enabled = true;
    /**
     * Set once by the constructor and used by run as the target of showDownloadProgress.
     */
    public final Common common;

    public ProgressRunnable(Common common) {
        this.common = common;
    }

    /**
     * XORs each of length shorts starting at offset with key and keeps the low 16 bits as a char;
     * for example, a short of 0x61 with key 0x01 gives char 0x60, and a short of -1 with key 0x01
     * gives 0xFFFE because the short is sign-extended before the XOR. A length of 0 returns an
     * empty string, a negative length throws NegativeArraySizeException, and offset plus length
     * beyond data.length throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeString(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int index = 0; index < length; ++index) {
            result[index] = (char) (data[offset + index] ^ key);
        }
        return new String(result);
    }

    public static void closeConnection(Object connection) {
        ((HttpURLConnection) connection).disconnect();
    }

    public static void callShowDownloadProgress(Object common) {
        ((Common) common).showDownloadProgress();
    }

    public static int drawableWidth(Object drawable) {
        return ((Drawable) drawable).getIntrinsicWidth();
    }

    public static void asciiTransform(Object text) {
        Ascii.asciiTransformString((String) text);
    }

    public static void flushFile(Object stream) {
        try {
            ((FileOutputStream) stream).flush();
        } catch (Throwable throwable) {
            // The throw keyword lets the compiler see that the catch block never falls through,
            // although sneakyThrow itself always throws first.
            throw sneakyThrow(throwable);
        }
    }

    public static void zipFileEntry(Object zip, Object file, Object outputName, Object stream) {
        try {
            ((Zip) zip).zipFile((File) file, (String) outputName, (ZipOutputStream) stream);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String splashAm(Object filePath) {
        return Splash.am((String) filePath);
    }

    public static boolean createNewFile(Object file) throws IOException {
        return ((File) file).createNewFile();
    }

    public static void setRequestProperty(Object connection, Object key, Object value) {
        ((HttpURLConnection) connection).setRequestProperty((String) key, (String) value);
    }

    public static void printMalformedUrlError(Object error) {
        ((MalformedURLException) error).printStackTrace();
    }

    public static String getAbsolutePath(Object file) {
        return ((File) file).getAbsolutePath();
    }

    public static String toText(Object value) {
        return value.toString();
    }

    public static void setRequestMethod(Object connection, Object method) throws ProtocolException {
        ((HttpURLConnection) connection).setRequestMethod((String) method);
    }

    /**
     * A negative position makes seek throw an IOException, which is rethrown unchecked.
     */
    public static void seekFile(Object file, long position) {
        try {
            ((RandomAccessFile) file).seek(position);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String getZipComment(Object zipFile) {
        return ((ZipFile) zipFile).getComment();
    }

    public static byte[] digest(Object messageDigest, Object input) {
        return ((MessageDigest) messageDigest).digest((byte[]) input);
    }

    /**
     * Returns the element that was replaced; an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public static Object setListItem(Object list, int index, Object value) {
        return ((ArrayList) list).set(index, value);
    }

    public static StringBuilder appendLong(Object builder, long value) {
        return ((StringBuilder) builder).append(value);
    }

    public static void setLength(Object builder, int length) {
        ((StringBuilder) builder).setLength(length);
    }

    /**
     * Compares UTF-16 code units lexicographically and returns a negative, zero or positive
     * result; for example, "a" against "b" gives -1.
     */
    public static int compareStrings(Object left, Object right) {
        return ((String) left).compareTo((String) right);
    }

    /**
     * Returns the number of bytes read, or -1 at end of stream, and only the bytes actually read
     * update the stream's checksum.
     */
    public static int readChecked(Object stream, Object buffer) throws IOException {
        return ((CheckedInputStream) stream).read((byte[]) buffer);
    }

    /**
     * The end index is exclusive, so "abcdef" with 1 and 3 gives "bc".
     */
    public static String substring(Object text, int start, int end) {
        return ((String) text).substring(start, end);
    }

    public static StringBuilder appendChar(Object builder, char value) {
        return ((StringBuilder) builder).append(value);
    }

    public static void flushStream(Object stream) {
        try {
            ((OutputStream) stream).flush();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns null when the variable is not set.
     */
    public static String getEnv(Object name) {
        return System.getenv((String) name);
    }

    public static String readUtf8(Object fileUtiliy, Object file) {
        return ((FileUtiliy) fileUtiliy).readUTF_8((File) file);
    }

    /**
     * Quality ranges from 0 to 100, and lossless formats such as PNG ignore it.
     */
    public static boolean compressBitmap(Object bitmap, Object format, int quality, Object stream) {
        return ((Bitmap) bitmap).compress((Bitmap.CompressFormat) format, quality, (OutputStream) stream);
    }

    /**
     * Negative values print in two's complement, so 255 gives "ff" and -1 gives "ffffffff".
     */
    public static String toHexString(int value) {
        return Integer.toHexString(value);
    }

    public static Drawable getDefaultActivityIcon(Object packageManager) {
        return ((PackageManager) packageManager).getDefaultActivityIcon();
    }

    public static String getString(Object json, Object name) throws JSONException {
        return ((JSONObject) json).getString((String) name);
    }

    public static int readFileInput(Object stream, Object buffer) throws IOException {
        return ((FileInputStream) stream).read((byte[]) buffer);
    }

    public static void putNextEntry(Object stream, Object entry) throws IOException {
        ((ZipOutputStream) stream).putNextEntry((ZipEntry) entry);
    }

    /**
     * Finds only public methods, inherited ones included; a NoSuchMethodException is rethrown
     * unchecked.
     */
    public static Method getMethodOf(Object type, Object name, Object parameterTypes) {
        try {
            return ((Class<?>) type).getMethod((String) name, (Class[]) parameterTypes);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void printIOException(Object error) {
        ((IOException) error).printStackTrace();
    }

    /**
     * The delimiter is a regular expression and trailing empty strings are dropped, so "a,b,,"
     * split on "," gives two elements.
     */
    public static String[] split(Object text, Object delimiter) {
        return ((String) text).split((String) delimiter);
    }

    public static void printUnsupportedEncoding(Object error) {
        ((UnsupportedEncodingException) error).printStackTrace();
    }

    public static void printFileNotFound(Object error) {
        ((FileNotFoundException) error).printStackTrace();
    }

    public static boolean alwaysFalse() {
        return false;
    }

    public static int drawableHeight(Object drawable) {
        return ((Drawable) drawable).getIntrinsicHeight();
    }

    public static Runtime getRuntime() {
        return Runtime.getRuntime();
    }

    public static void helpCommon(Object common, int group) {
        ((Common) common).help(group);
    }

    /**
     * Writes length bytes beginning at offset in the buffer, and an IOException is rethrown
     * unchecked.
     */
    public static void writeBuffered(Object stream, Object buffer, int offset, int length) {
        try {
            ((BufferedOutputStream) stream).write((byte[]) buffer, offset, length);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static PackageManager getPackageManager(Object context) {
        return ((Context) context).getPackageManager();
    }

    /**
     * Any IOException from reading the line-oriented properties text is rethrown unchecked.
     */
    public static void loadProperties(Object properties, Object reader) {
        try {
            ((Properties) properties).load((Reader) reader);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Its only work is the progress display of the shared Common, on whichever thread runs this
     * Runnable.
     */
    @Override
    public final void run() {
        callShowDownloadProgress(common);
    }

    /** Rethrows the given throwable unchanged, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so callers need no throws clause, and
        // because the cast is erased nothing is checked at runtime and the original checked
        // exception propagates.
        throw (T) thrown;
    }
}
