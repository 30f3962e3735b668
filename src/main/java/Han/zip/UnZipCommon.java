/*
 * Parses unzip's arguments into the package-private fields that UnZip reads, and adds small static
 * casts for File checks, CRC32 and PrintStream output. help ends the process, so each help call in
 * optionCheck also ends the parse.
 */
package Han.zip;

import Han.utiliy.ToCRC32;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The options of unzip: -z ZIP, or ZIP [DIR [ENTRY]].
 */
public class UnZipCommon extends ZipCommon {
    boolean comment;
    String zip;
    File dir;
    String entry;

    public void optionCheck(String[] args) {
        if (args.length == 0) {
            help(22);
        }
        if (args[0].equals("--help")) {
            help(0);
        }
        comment = args[0].equals("-z");
        if (comment) {
            if (args.length < 2) {
                help(22);
            }
            zip = args[1];
            return;
        }
        zip = args[0];
        // Without DIR, files go to the current directory. ENTRY is read only when DIR is also
        // given: a.zip out lib/ sets dir to out and entry to lib/.
        dir = new File(args.length > 1 ? args[1] : ".");
        if (args.length > 2) {
            entry = args[2];
        }
    }

    /**
     * Casts to File and reports whether that path exists.
     */
    public static boolean fileExists(Object file) {
        return ((File) file).exists();
    }

    public static long checksumOf(Object file) throws IOException {
        return ToCRC32.calFileCRC32((File) file);
    }

    public static void write(Object stream, Object value) {
        ((PrintStream) stream).println((String) value);
    }

    public static void writeInt(Object stream, int value) {
        ((PrintStream) stream).println(value);
    }
}
