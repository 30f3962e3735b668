/*
 * Checks Splash.check against real files in a temporary folder, and checks the form of the am
 * command.
 */
package Han.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checkWritesOnlyMissingOrDifferentFiles() throws Exception {
        File file = new File(folder.getRoot(), "splash");
        Splash.check(file.getPath(), "content");
        assertEquals("content", Files.readString(file.toPath()));
        // The old timestamp shows whether the second check rewrote the file: when the content
        // matches, the timestamp must be unchanged.
        file.setLastModified(1000000000L);
        Splash.check(file.getPath(), "content");
        assertEquals(1000000000L, file.lastModified());
        Splash.check(file.getPath(), "other");
        assertEquals("other", Files.readString(file.toPath()));
    }

    @Test
    public void amNamesTheAbsolutePath() {
        String command = Splash.am("some/file.txt");
        assertTrue(command.startsWith("am start "));
        // The relative path must appear resolved against the working directory, as
        // File.getAbsolutePath resolves it.
        assertTrue(command.endsWith("file://" + new File("some/file.txt").getAbsolutePath()));
    }
}
