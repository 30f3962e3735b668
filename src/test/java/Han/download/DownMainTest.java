/*
 * Runs DownMain in a child JVM against a local HttpServer and checks the written file, the exit
 * status and the progress output. serve starts a fresh server before each test and stop shuts it
 * down afterwards.
 */
package Han.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Han.utiliy.Child;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownMainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] body = new byte[300000];
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Seed 1 gives the same 300000 body bytes on every run, enough for many 8 KB reads in the
        // copy loop.
        new Random(1).nextBytes(body);
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            // Sending the exact length sets Content-Length, so DownMain knows the total and can
            // print it.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsTheBodyIntoTheFile() throws Exception {
        File target = new File(folder.getRoot(), "got.bin");
        Child run = Child.run("Han.download.DownMain", base + "/file.bin", target.getPath());
        assertEquals(run.err, 0, run.code);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // With a known length, the progress line includes 300000/300000.
        assertTrue(run.out, run.out.contains(body.length + "/" + body.length));
    }

    @Test
    public void errorStatusAndMissingArgument() throws Exception {
        File target = new File(folder.getRoot(), "none.bin");
        assertEquals(1, Child.run("Han.download.DownMain", base + "/missing", target.getPath()).code);
        // With no arguments, optionCheck returns 22, and help exits with that code.
        assertEquals(22, Child.run("Han.download.DownMain").code);
    }
}
