package Han.zip;

import Han.utiliy.URLTool;

import indi.appinfo.AppInfo;

public class ZipCommon {
    /**
     * Prints the usage of unzip and exits with code.
     */
    public void help(int code) {
        // Never returns: exits with the given code, 0 for --help and 22 for missing arguments.
        AppInfo.printlnStream(System.out, "usage: unzip ZIP [DIR [ENTRY]]");
        AppInfo.printlnStream(System.out, "       unzip -z ZIP");
        URLTool.exit(code);
    }

    public static String toHex(long value) {
        // Lowercase, with no leading zeros.
        return Long.toHexString(value);
    }
}
