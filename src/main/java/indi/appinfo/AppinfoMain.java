/*
 * Prints Android package details from the command line using a system Context obtained by
 * reflection on ActivityThread. main first makes sure a main Looper exists, then gets the
 * PackageManager and picks one of three modes from its arguments. getMd5 streams a file through a
 * DigestInputStream to hash it. The trailing static methods each cast one argument to a
 * StringBuilder, Throwable or String and make one call on it.
 */
package indi.appinfo;

import Han.download.ProgressRunnable;
import Han.utiliy.FileUtiliy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class AppinfoMain {
    /**
     * No argument lists the installed packages; -i PKG FILE writes PKG's icon into FILE; else each
     * argument is a package whose name, version, APK path, MD5 and launcher activity are printed.
     */
    public void main(String[] args) throws RemoteException {
        // Guarded by the null check, so the main Looper is prepared only when none exists yet.
        if (FileUtiliy.getMainLooper() == null) {
            AppInfo.prepareMainLooper();
        }
        Context context;
        try {
            Class type = AppInfo.forName("android.app.ActivityThread");
            // When this process has no ActivityThread, systemMain is called to make one; either
            // way, getSystemContext is then invoked on that thread to get the Context.
            Object thread = FileUtiliy.invoke(ProgressRunnable.getMethodOf(type, "currentActivityThread", null), null, null);
            if (thread == null) {
                thread = FileUtiliy.invoke(ProgressRunnable.getMethodOf(type, "systemMain", null), null, null);
            }
            context = (Context) FileUtiliy.invoke(ProgressRunnable.getMethodOf(type, "getSystemContext", null), thread, null);
        } catch (ReflectiveOperationException e) {
            FileUtiliy.printStackTrace(e);
            return;
        }
        PackageManager pm = ProgressRunnable.getPackageManager(context);
        if (args.length == 0) {
            List<String> names = new ArrayList<>();
            for (Object info : AppInfo.getInstalledPackages(pm, 0)) {
                names.add(((PackageInfo) info).packageName);
            }
            // The names are sorted with AppinfoComparator before they are printed, one per line.
            AppInfo.sortList(names, AppinfoComparator.INSTANCE);
            for (String name : names) {
                AppInfo.printlnStream(System.out, name);
            }
            return;
        }
        // -i expects the package name in args[1] and the output file in args[2].
        if (args[0].equals("-i")) {
            AppInfo.getIcon(new Eicon(), context, new File(args[2]), args[1]);
            return;
        }
        for (String name : args) {
            PackageInfo info;
            try {
                info = pm.getPackageInfo(name, 0);
            } catch (Exception e) {
                // NameNotFoundException is not named, so that the tools that only use the static
                // helpers here load without the Android classes
                AppInfo.printlnStream(System.err, name + ": " + e);
                continue;
            }
            String path = info.applicationInfo.sourceDir;
            AppInfo.printlnStream(System.out, name);
            AppInfo.printlnStream(System.out, info.versionName + " (" + AppInfo.getLongVersionCode(info) + ")");
            AppInfo.printlnStream(System.out, path);
            // The APK at sourceDir is hashed with MD5; if it cannot be read, getMd5 returns an
            // empty string, so an empty line is printed.
            AppInfo.printlnStream(System.out, getMd5(path, "MD5"));
            Intent launch = pm.getLaunchIntentForPackage(name);
            // A package with no launch intent or no component prints only four lines instead of
            // five.
            if (launch != null && launch.getComponent() != null) {
                AppInfo.printlnStream(System.out, AppInfo.getClassName(launch.getComponent()));
            }
        }
    }

    /**
     * The lowercase hex digest of the file's bytes, or "" when it cannot be read.
     */
    public String getMd5(String path, String algorithm) {
        try (DigestInputStream in = new DigestInputStream(new FileInputStream(path), MessageDigest.getInstance(algorithm))) {
            byte[] buffer = new byte[8192];
            // The loop body is empty because reading through the DigestInputStream is what feeds
            // the digest; the bytes themselves are not used.
            while (FileUtiliy.readDigest(in, buffer) != -1) {
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : in.getMessageDigest().digest()) {
                // OR-ing 0x100 forces three hex digits, and the substring from 1 to 3 keeps the
                // last two. For example, byte 0x0a gives 10a and then 0a, which keeps the leading
                // zero.
                hex.append(ProgressRunnable.substring(ProgressRunnable.toHexString(b & 0xff | 0x100), 1, 3));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            FileUtiliy.printStackTrace(e);
            return "";
        }
    }

    public static void deleteRange(Object builder, int start, int end) {
        ((StringBuilder) builder).delete(start, end);
    }

    /**
     * Attaches second to first as a suppressed exception.
     */
    public static void handleError(Object first, Object second) {
        ((Throwable) first).addSuppressed((Throwable) second);
    }

    public static int parseInt(Object text) {
        return Integer.parseInt((String) text);
    }
}
