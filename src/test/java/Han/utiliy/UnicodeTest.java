/*
 * Checks that string2Unicode prints each character, ASCII too, as a backslash-u escape with four
 * hex digits, and unicode2String restores them, keeping plain text around them.
 */
package Han.utiliy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnicodeTest {
    @Test
    public void roundTripThroughStdout() {
        String text = "ab \u4e2d\u6587!";
        String escaped = AsciiTest.captured(() -> Unicode.string2Unicode(text)).trim();
        assertEquals("\\u0061\\u0062\\u0020\\u4e2d\\u6587\\u0021", escaped);
        assertEquals("x" + text + "y", AsciiTest.captured(() -> Unicode.unicode2String("x" + escaped + "y")).trim());
    }
}
