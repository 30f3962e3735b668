/*
 * Tests the Ascii tool in two ways: as a child process to see exit codes and stdout, and in
 * process through captured, which swaps System.out for the length of one call.
 */
package Han.utiliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AsciiTest {
    @Test
    public void encodesEachArgumentAndDecodesItBack() throws Exception {
        Child encoded = Child.run("Han.utiliy.Ascii", "hello", "hi");
        assertEquals(0, encoded.code);
        // There is one output line per argument: hello gives a line containing 104 for h, and hi
        // gives one containing 105 for i.
        String[] lines = encoded.out.split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].contains("104") && lines[1].contains("105"));
        Child decoded = Child.run("Han.utiliy.Ascii", "-d", lines[0], lines[1]);
        assertEquals("hello\nhi\n", decoded.out);
    }

    @Test
    public void roundTripKeepsNonAsciiText() {
        String text = "h\u00e9llo \u4e2d\u6587";
        String line = captured(() -> Ascii.stringTransformAscii(text)).trim();
        assertTrue(line.contains(String.valueOf((int) '\u4e2d')));
        assertEquals(text, captured(() -> Ascii.asciiTransformString(line)).trim());
    }

    @Test
    public void optionsAndMissingArgument() throws Exception {
        Child help = Child.run("Han.utiliy.Ascii", "--help");
        assertEquals(0, help.code);
        Child version = Child.run("Han.utiliy.Ascii", "--version");
        assertEquals(0, version.code);
        assertEquals(1, version.out.split("\n").length);
        Child none = Child.run("Han.utiliy.Ascii");
        assertEquals(22, none.code);
        // With no argument, the tool prints the same help text as --help but exits with 22 instead
        // of 0.
        assertEquals(help.out, none.out);
    }

    static String captured(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush and UTF-8 let the captured bytes decode back to exactly the printed text.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
