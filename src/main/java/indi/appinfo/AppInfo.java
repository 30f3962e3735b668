/*
 * Gathers static pass-through helpers that take their arguments typed as Object, cast them to the
 * real receiver and parameter types, and forward to one platform or library call, so callers can
 * reach those operations without naming the types. main hands its arguments to a new AppinfoMain
 * through runMain. Helpers whose target call declares checked exceptions catch Throwable and pass
 * it to rethrowUnchecked, which throws the same object, so those helpers need no throws clause. A
 * wrong argument type fails with ClassCastException at the cast, before the forwarded call runs.
 */
package indi.appinfo;

import Han.start.Splash;
import Han.utiliy.FEAD;
import Han.utiliy.FileUtiliy;
import Han.utiliy.Unicode;
import Han.zip.UnZip;
import Han.zip.ZipCommon;

import android.content.ComponentName;
import android.content.pm.PackageInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfo {
    /**
     * Declares RemoteException only because runMain, and AppinfoMain.main behind it, declare it.
     */
    public static void main(String[] args)throws android.os.RemoteException{
 runMain(new AppinfoMain(),args);
   
    }
        public static int magicNumber = 6671;

    public static int getMagicValue() {
        return -7459;
    }

    /**
     * Makes the calling thread's Looper the process main looper; the platform throws
     * IllegalStateException if a main looper was already prepared.
     */
    public static void prepareMainLooper() {
        android.os.Looper.prepareMainLooper();
    }

    public static boolean checkOption(int option) {
        return FEAD.checkOption(option);
    }

    public static String getSystemProperty(Object key) {
        return System.getProperty((String) key);
    }

    public static void stringToUnicode(Object value) {
        Unicode.string2Unicode((String) value);
    }

    public static void unicodeToString(Object value) {
        Unicode.unicode2String((String) value);
    }

    /**
     * Sorts the list in place; passing AppinfoComparator.INSTANCE orders a list of Strings
     * lexicographically.
     */
    public static void sortList(Object value, Object arg) {
        java.util.Collections.sort((java.util.List) value,(java.util.Comparator) arg);
    }

    /**
     * Uses equals for matching and returns -1 when no element matches.
     */
    public static int listIndexOf(Object value, Object arg) {
        return ((ArrayList) value).indexOf(arg);
    }
public static void getIcon(Object value, Object arg, Object target, Object arg1) {
        ((Eicon) value).getICON((android.content.Context) arg, (java.io.File) target, (String) arg1);
    }
/**
 * Inserts at position arg and shifts later elements right; arg must be between 0 and size
 * inclusive or IndexOutOfBoundsException is thrown.
 */
public static void listAdd(Object value, int arg, Object target) {
        ((ArrayList) value).add(arg, target);
    }
/**
 * Because arg is typed Object this binds to remove(Object), so even an Integer argument removes
 * the first equal element rather than the element at that index.
 */
public static boolean listRemove(Object value, Object arg) {
        return ((ArrayList) value).remove(arg);
    }
public static InputStream getInputStream(Object value) {
        return ((Process) value).getInputStream();
    }
public static List getInstalledPackages(Object value, int arg) {
        return ((android.content.pm.PackageManager) value).getInstalledPackages(arg);
    }
public static String getFileName(Object value) {
        return ((java.io.File) value).getName();
    }
public static void unZipFile(Object value, Object arg, Object target, Object arg1) {
        ((UnZip) value).unZip_f((String) arg, (String) target, (java.io.File) arg1);
    }
public static void unZipPlain(Object value, Object arg, Object target) {
        ((UnZip) value).unZip_p((String) arg, (java.io.File) target);
    }
public static void runMain(Object value, Object arg) throws android.os.RemoteException {
        ((AppinfoMain) value).main((String[]) arg);
    }
/**
 * arg is a regular expression and target may use $n group references, unlike replaceText, which
 * replaces literal text.
 */
public static String replaceAll(Object value, Object arg, Object target) {
        return ((String) value).replaceAll((String) arg, (String) target);
    }
public static Class forName(Object arg) {
    try {
        return Class.forName((String) arg);
    } catch (Throwable e) {
        // A missing class arrives as the checked ClassNotFoundException and leaves this method
        // unchanged through rethrowUnchecked.
        throw rethrowUnchecked(e);
    }

    }
public static void printlnStream(Object value, Object arg) {
        ((java.io.PrintStream) value).println((String) arg);
    }
public static void printStream(Object value, Object arg) {
        ((java.io.PrintStream) value).print((String) arg);
    }
public static void closeFile(Object value) {
        try {
            ((java.io.RandomAccessFile) value).close();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
public static void closeReader(Object value) {
        try {
            ((java.io.FileReader) value).close();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
// XORs each short of the given range with the key to build a string
public static String decodeChars(short[] data, int offset, int length, int key) {
        // Reads data[offset .. offset+length-1]; throws ArrayIndexOutOfBoundsException if that range
        // runs past the array, and a negative length throws NegativeArraySizeException.
        char buffer[] = new char[length];
        // Each short is sign-extended to int, XORed, then cut to its low 16 bits by the char cast;
        // for example 0x0041 with key 0x0003 gives 0x0042.
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buffer);
    }
public static boolean jsonHas(Object value, Object arg) {
        return ((org.json.JSONObject) value).has((String) arg);
    }
public static URL getUrl(Object value) {
        return ((java.net.HttpURLConnection) value).getURL();
    }
public static long nextLong(Object value) {
        return ((java.util.Random) value).nextLong();
    }
public static void writeIntToFile(Object value, int arg, Object target) {
        ((FileUtiliy) value).writeInt(arg, (java.io.File) target);
    }
public static void zipHelp(Object adapter, int arg0){
ZipCommon adatClass=(ZipCommon)adapter;
adatClass.help(arg0);
}
public static void closeInput(Object adapter){
FileInputStream adatClass=(FileInputStream)adapter;
try{
adatClass.close();
}catch (Throwable e){
throw rethrowUnchecked(e);
}
}
/**
 * PackageInfo.getLongVersionCode exists only from API level 28, so this call fails on older
 * platforms.
 */
public static long getLongVersionCode(Object adapter){
PackageInfo adatClass=(PackageInfo)adapter;
return adatClass.getLongVersionCode();
}
public static int readIntFromFile(Object adapter, Object arg0){
FileUtiliy adatClass=(FileUtiliy)adapter;
File data0=(File)arg0;
return adatClass.readInt(data0);
}
public static void setDoInput(Object adapter, boolean arg0){
HttpURLConnection adatClass=(HttpURLConnection)adapter;
adatClass.setDoInput(arg0);
}
/**
 * Returns null when the header is absent; if the connection is not yet open, reading a header
 * makes the connection first.
 */
public static String getHeaderField(Object adapter, Object arg0){
HttpURLConnection adatClass=(HttpURLConnection)adapter;
String data0=(String)arg0;
return adatClass.getHeaderField(data0);
}
public static Pattern compilePattern(Object adapter){
String adatClass=(String)adapter;
return Pattern.compile(adatClass);
}
/**
 * arg0 is a bit mask of Pattern flags, such as Pattern.CASE_INSENSITIVE, OR'd together.
 */
public static Pattern compilePatternFlags(Object adapter, int arg0){
String adatClass=(String)adapter;
return Pattern.compile(adatClass,arg0);
}
public static Matcher matcherOf(Object adapter, Object arg0){
Pattern adatClass=(Pattern)adapter;
CharSequence data0=(CharSequence)arg0;
return adatClass.matcher(data0);
}
public static void flushStream(Object adapter){
PrintStream adatClass=(PrintStream)adapter;
adatClass.flush();
}
public static String getClassName(Object adapter){
ComponentName adatClass=(ComponentName)adapter;
return adatClass.getClassName();
}
public static boolean hasMoreElements(Object adapter){
Enumeration adatClass=(Enumeration)adapter;
return adatClass.hasMoreElements();
}
/**
 * Writes a two-byte length followed by modified UTF-8; text longer than 65535 encoded bytes throws
 * UTFDataFormatException, which is rethrown as is.
 */
public static void writeUtf(Object adapter, Object arg0){
DataOutputStream adatClass=(DataOutputStream)adapter;
String data0=(String)arg0;
try{
adatClass.writeUTF(data0);
}catch (Throwable e){
throw rethrowUnchecked(e);
}
}
public static void splashCheck(Object arg,Object target){
Splash.check((String) arg, (String) target);
}

/**
 * For http and https URLs the result is an HttpURLConnection, the type setDoInput and
 * getHeaderField cast to; no network traffic happens until a connect or read.
 */
public static URLConnection openConnection(Object adapter)throws java.io.IOException{
URL adatClass=(URL)adapter;
return adatClass.openConnection();
}
/**
 * arg0 names the charset used to turn percent escapes into characters; a plus sign becomes a
 * space.
 */
public static String urlDecode(Object adapter, Object arg0)throws java.io.UnsupportedEncodingException{
String adatClass=(String)adapter;
String data0=(String)arg0;
return URLDecoder.decode(adatClass,data0);
}
/**
 * Replaces every literal occurrence of data0, with no regular expression or $ handling.
 */
public static String replaceText(Object adapter, Object arg0, Object arg1){
String adatClass=(String)adapter;
CharSequence data0=(CharSequence)arg0;
CharSequence data1=(CharSequence)arg1;
return adatClass.replace(data0,data1);
}
// Rethrows any throwable, checked or not, without wrapping it
private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable value) throws T {
        // Generics are erased, so the cast checks nothing and the original throwable is thrown;
        // callers write throw rethrowUnchecked(e) so the compiler treats that line as never
        // completing normally.
        throw (T) value;
    }
}
