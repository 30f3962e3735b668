/*
 * Static wrappers for ending the JVM with a status code, reading one line from a BufferedReader
 * and writing a byte range to a PrintStream.
 */
package Han.utiliy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

public class URLTool {
    public static void exit(int code) {
        System.exit(code);
    }

    public static String readLine(Object reader) throws IOException {
        return ((BufferedReader) reader).readLine();
    }

    public static void write(Object stream, Object buffer, int offset, int length) {
        ((PrintStream) stream).write((byte[]) buffer, offset, length);
    }
}
