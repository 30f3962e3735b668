package Han.start;

import Han.download.ProgressRunnable;
import Han.utiliy.FileUtiliy;
import Han.zip.UnZipCommon;

import java.io.File;

public class Splash {
    /**
     * Makes the file at path hold content, writing it only when it is missing or differs.
     */
    public static void check(String path, String content) {
        FileUtiliy fileUtiliy = new FileUtiliy();
        // A missing file is written without being read; an equal file is left untouched, so its
        // modification time stays.
        if (!UnZipCommon.fileExists(new File(path))
                || !FileUtiliy.objectsEqual(fileUtiliy.file2String(path), content)) {
            fileUtiliy.writeContent(content, path);
        }
    }

    /**
     * The activity manager command that opens the file in a viewer on the device.
     */
    public static String am(String filePath) {
        // The path is made absolute, so a relative argument still names the file from the current
        // directory.
        return "am start -a android.intent.action.VIEW -d file://"
                + ProgressRunnable.getAbsolutePath(new File(filePath));
    }
}
