/*
 * Each method casts an Object argument to one fixed JDK type (StringBuilder, BufferedInputStream,
 * Matcher, DataOutputStream, DataInputStream, CheckedInputStream, Checksum or InputStream) and
 * makes a single call on it. An argument of the wrong type fails with ClassCastException at the
 * cast, and an IOException from the wrapped call passes through unchanged.
 */
package Han.utiliy;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

/**
 * Static adapters for the builder, stream and checksum steps of the file helpers.
 */
public class ExecShell {
    public static StringBuilder append(Object builder, Object value) {
        return ((StringBuilder) builder).append(value);
    }

    public static int length(Object builder) {
        return ((StringBuilder) builder).length();
    }

    public static String lineSeparator() {
        return System.lineSeparator();
    }

    /**
     * Fills as much of the whole buffer as is available and returns that count, or -1 at end of
     * stream.
     */
    public static int read(Object stream, Object buffer) throws IOException {
        return ((BufferedInputStream) stream).read((byte[]) buffer);
    }

    public static String group(Object matcher, int group) {
        return ((Matcher) matcher).group(group);
    }

    public static void writeInt(Object stream, int value) throws IOException {
        ((DataOutputStream) stream).writeInt(value);
    }

    public static String readUTF(Object stream) throws IOException {
        return ((DataInputStream) stream).readUTF();
    }

    public static Checksum getChecksum(Object stream) {
        return ((CheckedInputStream) stream).getChecksum();
    }

    /**
     * Only reads the current value; it does not reset the checksum, so later updates keep adding
     * to it.
     */
    public static long finish(Object checksum) {
        return ((Checksum) checksum).getValue();
    }

    public static void close(Object stream) throws IOException {
        ((InputStream) stream).close();
    }
}
