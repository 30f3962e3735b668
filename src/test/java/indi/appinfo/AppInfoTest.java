/*
 * Tests AppInfo under Robolectric: before each test two packages are registered with the shadow
 * package manager, and run calls AppInfo.main while capturing its stdout and stderr. The tests
 * check the sorted package list, the detail lines with an MD5 of the APK file, that an unknown
 * package goes to stderr without stopping the rest, and that -i writes a PNG icon.
 */
package indi.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File apk;

    @Before
    public void install() throws Exception {
        apk = folder.newFile("zeta.apk");
        Files.write(apk.toPath(), "not really an apk".getBytes());
        // Zeta is registered before alpha, so the sorted-order test cannot pass by keeping install
        // order; alpha has no source file.
        install("org.zeta.tool", apk.getPath());
        install("com.alpha.tool", null);
    }

    private static void install(String name, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "2.5";
        info.setLongVersionCode(42);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = sourceDir;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String[] run(String... args) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outBytes, true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(errBytes, true, StandardCharsets.UTF_8));
        try {
            AppInfo.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return new String[] {outBytes.toString(StandardCharsets.UTF_8), errBytes.toString(StandardCharsets.UTF_8)};
    }

    @Test
    public void listsInstalledPackagesSorted() throws Exception {
        String out = run()[0];
        int alpha = out.indexOf("com.alpha.tool\n");
        // Matching each name with its newline finds a whole line; if zeta is absent indexOf gives
        // -1 and the check fails, with the output as the failure message.
        assertTrue(out, alpha >= 0 && alpha < out.indexOf("org.zeta.tool\n"));
    }

    @Test
    public void printsDetailsAndGoesOnAfterAnUnknownPackage() throws Exception {
        // Signum 1 keeps the digest positive, and %032x restores leading zeros so the hash is 32
        // hex digits.
        String md5 = String.format("%032x",
                new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk.toPath()))));
        String[] printed = run("no.such.package", "org.zeta.tool");
        assertEquals("org.zeta.tool\n2.5 (42)\n" + apk.getPath() + "\n" + md5 + "\n", printed[0]);
        assertTrue(printed[1], printed[1].contains("no.such.package"));
    }

    @Test
    public void writesTheIconAsPng() throws Exception {
        File icon = new File(folder.getRoot(), "icon.png");
        run("-i", "org.zeta.tool", icon.getPath());
        // Arrays.copyOf pads a shorter file with zeros, so a truncated icon fails the comparison
        // instead of throwing.
        byte[] head = Arrays.copyOf(Files.readAllBytes(icon.toPath()), 8);
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
    }
}
