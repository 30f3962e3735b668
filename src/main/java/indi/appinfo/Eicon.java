package indi.appinfo;

import Han.download.ProgressRunnable;
import Han.utiliy.FileUtiliy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

public class Eicon {
    /**
     * Writes the package's icon, or the default activity icon when it has none, as a PNG into file.
     */
    public void getICON(Context context, File file, String packageName) {
        PackageManager pm = ProgressRunnable.getPackageManager(context);
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            // An icon id of 0 means the app declares none, so the default activity icon is drawn
            // instead.
            Drawable icon = app.icon == 0 ? ProgressRunnable.getDefaultActivityIcon(pm)
                    : getBundleResource(context, packageName).getDrawable(app.icon, null);
            Bitmap bitmap = Bitmap.createBitmap(ProgressRunnable.drawableWidth(icon),
                    ProgressRunnable.drawableHeight(icon), Bitmap.Config.ARGB_8888);
            // The drawable is stretched over the whole bitmap before being drawn into it.
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 does not change the output.
                ProgressRunnable.compressBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            // NameNotFoundException or IOException, caught as Exception so that this class loads
            // without the Android classes
            FileUtiliy.printStackTrace(e);
        }
    }

    /**
     * The Resources of the named package; a missing package throws NameNotFoundException unchecked.
     */
    public static Resources getBundleResource(Context context, String packageName) {
        // A missing package's NameNotFoundException is rethrown unchanged but undeclared. Callers
        // need no throws clause, and getICON's catch of Exception still receives it.
        try {
            return ProgressRunnable.getPackageManager(context).getResourcesForApplication(packageName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean makeDirs(Object file) {
        return ((File) file).mkdirs();
    }

    public static int stringHash(Object text) {
        return ((String) text).hashCode();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
