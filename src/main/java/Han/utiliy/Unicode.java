package Han.utiliy;

import Han.download.ProgressRunnable;

import indi.appinfo.AppInfo;

import java.util.regex.Matcher;

public class Unicode {
    /**
     * Prints the text with each char written as \\u and four lowercase hex digits.
     */
    public static void string2Unicode(String text) {
        StringBuilder builder = new StringBuilder();
        for (char ch : FileUtiliy.toCharArray(text)) {
            ExecShell.append(builder, String.format("\\u%04x", (int) ch));
        }
        AppInfo.printlnStream(System.out, ProgressRunnable.toText(builder));
    }

    /**
     * Prints the text with each \\uXXXX turned back into its char; other text is kept.
     */
    public static void unicode2String(String text) {
        // Exactly four hex digits of either case; shorter or non-hex sequences stay as text.
        Matcher matcher = AppInfo.matcherOf(AppInfo.compilePattern("\\\\u([0-9a-fA-F]{4})"), text);
        StringBuilder builder = new StringBuilder();
        while (FileUtiliy.find(matcher)) {
            char ch = (char) Integer.parseInt(ExecShell.group(matcher, 1), 16);
            // quoteReplacement keeps a decoded '\' or '$' from being read as a group reference.
            matcher.appendReplacement(builder, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(builder);
        AppInfo.printlnStream(System.out, ProgressRunnable.toText(builder));
    }
}
