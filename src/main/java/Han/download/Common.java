package Han.download;

import Han.utiliy.FileUtiliy;
import Han.utiliy.URLTool;

import indi.appinfo.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

/**
 * The options and the state of one download, shared with the thread that shows its progress.
 */
public class Common {
    private final String[] args;
    String url;
    String file;
    /**
     * -1 means no Content-Length was seen; progress() then prints only the byte count.
     */
    long length = -1;
    /**
     * received and done are volatile because the download thread writes them while the progress
     * thread reads them.
     */
    volatile long received;
    volatile boolean done;

    public Common(String[] args) {
        this.args = args;
    }

    /**
     * Returns the exit code for help, or -1 when the URL and the target file were taken.
     */
    public byte optionCheck() {
        if (args.length == 0) {
            return 22;
        }
        if (args[0].equals("--help")) {
            return 0;
        }
        url = args[0];
        if (args.length > 1) {
            file = args[1];
            return -1;
        }
        String path = ProgressRunnable.split(url, "[?#]")[0];
        file = ProgressRunnable.substring(path, FileUtiliy.lastIndexOf(path, "/") + 1, path.length());
        try {
            file = AppInfo.urlDecode(file, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ProgressRunnable.printUnsupportedEncoding(e);
        }
        return -1;
    }

    public void help(int code) {
        AppInfo.printlnStream(System.out, "usage: download URL [FILE]");
        URLTool.exit(code);
    }

    /**
     * Prints the bytes received over one line about twice a second, then the final count.
     */
    public void showDownloadProgress() {
        while (!done) {
            AppInfo.printStream(System.out, "\r" + progress());
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
        AppInfo.printlnStream(System.out, System.lineSeparator() + progress());
    }

    private String progress() {
        if (length <= 0) {
            return received + " bytes";
        }
        // For example, 150000 of 300000 gives 50%; length <= 0 returned above, so there is no
        // division by zero.
        return received + "/" + length + " bytes (" + received * 100 / length + "%)";
    }

    public static void update(Object crc32, Object bytes) {
        ((CRC32) crc32).update((byte[]) bytes);
    }
}
