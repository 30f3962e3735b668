/*
 * Starts a fresh JVM from the current java.home with the test classpath and runs one main class
 * with the given arguments. It returns the exit status together with the full stdout and stderr,
 * read as UTF-8.
 */
package Han.utiliy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a tool's main in a child JVM, since the mains end in System.exit.
 */
public final class Child {
    public final int code;
    public final String out;
    public final String err;

    private Child(int code, String out, String err) {
        this.code = code;
        this.out = out;
        this.err = err;
    }

    public static Child run(String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(List.of(args));
        File out = File.createTempFile("out", ".txt");
        File err = File.createTempFile("err", ".txt");
        // Output goes to temp files rather than pipes, so a child that writes a lot cannot block
        // on a full pipe before waitFor returns.
        int code = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start().waitFor();
        return new Child(code, Files.readString(out.toPath(), StandardCharsets.UTF_8),
                Files.readString(err.toPath(), StandardCharsets.UTF_8));
    }
}
