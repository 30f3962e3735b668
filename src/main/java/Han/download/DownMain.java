/*
 * Downloads one URL into a file from the command line, then ends the process with an exit status.
 * Common parses URL and optional FILE, and optionCheck's result decides between help and the
 * download, which is an HTTP GET whose body is copied in 8 KB chunks. Common is shared with a
 * progress thread started just before the copy: the loop adds to Common.received, and Common.done
 * is the flag Common.showDownloadProgress stops on. Status 0 means the body was written; 1 means
 * HTTP 400 or above, a malformed URL or an I/O error; help exits with 22 or 0.
 */
package Han.download;

import Han.utiliy.FileUtiliy;
import Han.utiliy.URLTool;

import indi.appinfo.AppInfo;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownMain {
    private final Common common;

    public DownMain(Common common) {
        this.common = common;
    }

    public static void main(String[] args) {
        new DownMain(new Common(args)).main();
    }

    /**
     * Downloads the URL into the target file while a ProgressRunnable shows the progress.
     */
    public void main() {
        // -1 means url and file are both set; any other value is an exit code, and help ends the
        // process, so the code below runs only with both set.
        byte code = common.optionCheck();
        if (code != -1) {
            common.help(code);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) AppInfo.openConnection(new URL(common.url));
            ProgressRunnable.setRequestMethod(connection, "GET");
            FileUtiliy.setUseCaches(connection, false);
            AppInfo.setDoInput(connection, true);
            // Read before the copy so the progress line can show a total and a percentage; without
            // the header, length stays -1 and only the byte count is printed.
            String length = AppInfo.getHeaderField(connection, "Content-Length");
            if (length != null) {
                common.length = Long.parseLong(length);
            }
            int status = connection.getResponseCode();
            // The status is checked before the FileOutputStream is created, so an error response
            // exits without creating the target file.
            if (status >= 400) {
                AppInfo.printlnStream(System.err, "HTTP " + status + " " + common.url);
                URLTool.exit(1);
            }
            Thread progress = new Thread(new ProgressRunnable(common));
            progress.start();
            try (InputStream in = connection.getInputStream();
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(common.file))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    ProgressRunnable.writeBuffered(out, buffer, 0, read);
                    // The progress thread reads this volatile total while the loop is still
                    // running.
                    common.received += read;
                }
            }
            // Set only after try-with-resources has flushed and closed the file, so the last
            // progress line shows the full count; the join keeps System.exit from running before
            // the progress thread has ended.
            common.done = true;
            FileUtiliy.joinThread(progress);
            ProgressRunnable.closeConnection(connection);
            URLTool.exit(0);
        } catch (MalformedURLException e) {
            ProgressRunnable.printMalformedUrlError(e);
            URLTool.exit(1);
        } catch (IOException e) {
            ProgressRunnable.printIOException(e);
            URLTool.exit(1);
        }
    }
}
