/*
 * Command-line converter between characters and their numeric codes: main picks an action from the
 * first argument, which is printing usage, printing one stored line, handing each later argument
 * to ProgressRunnable.asciiTransform, or, by default, printing each argument's character codes.
 * All literal text, including the regex used to parse codes back, is read from one shared short
 * table through FileUtiliy.decode slices. Any Throwable during dispatch is printed and sets the
 * exit code to 1 before URLTool.exit is called.
 */
package Han.utiliy;

import Han.download.DownMain;
import Han.download.ProgressRunnable;
import Han.zip.UnZipCommon;
import Han.zip.ZipCommon;

import indi.appinfo.AppInfo;
import indi.appinfo.AppinfoMain;
import indi.appinfo.Eicon;

import java.io.PrintStream;
import java.util.regex.Matcher;

public class Ascii {
	/**
	 * Stays 0 unless main catches a Throwable; main passes it to URLTool.exit as its last step.
	 */
	private static int exitCode;
	/**
	 * Packed text: each literal is read by FileUtiliy.decode or AppInfo.decodeChars as a slice
	 * given by start index, length and key, so editing any entry corrupts every string whose slice
	 * covers it.
	 */
	private static final short[] data = new short[] { 2601, -20769, -20771, -20769, -20772, -20800,
			-20772, -20772, -20800, -20769, -20776, -20795, -20772, -20796,
			7816, 23177, 23175, 23170, 23177, 23293, 23237, 23178, 23176,
			23194, 23176, 7404, 29408, 29410, 29408, 29411, 29439, 29411,
			29411, 29439, 29408, 29415, 29434, 29411, 29435, 2042, -7482,
			-29240, 29426, 29426, 29426, 29426, 29426, 29331, 29345, 29361,
			29371, 29371, 3524, 2771, -1231, 2771, 12087, 9125, 29431, 29372,
			29431, 29372, 15758, -3369, -29240, 29426, 29426, 29426, 29426,
			29426, 29360, 29355, 29416, 29426, 29338, 29363, 29372, 17106,
			29358, 17106, 4631, -6772, 11589, 12064, 29361, 29431, 29372,
			154, 5630, -29240, 29426, 29426, 29426, 29426, 29426, 29431,
			29345, 29431, 29372, 2042, 7687, -29240, 29426, 29426, 29426,
			29426, 29426, 29363, 29345, 29361, 29371, 29371, 29426, 29321,
			-7461, -5461, 29327, 29426, 9047, 10603, 21236, 21236, 29431,
			29372, 29431, 29372, -7461, -5461, -29240, 29434, 8509, 15592,
			2216, 29435, 29431, 29372, 29439, 29439, 29370, 29367, 29374,
			29346, 29426, 29426, 29426, 29426, 29426, -703, 9000, 6582, 11516,
			8315, 11428, -7470, 9000, 29431, 29372, 29439, 29439, 29348,
			29367, 29344, 29345, 29371, 29373, 29372, 29426, 29426, -703,
			9000, 154, 5630, 15667, 4797, 11428, -7470, 9000, 29431, 29372,
			29439, 29366, 29426, 29426, 29426, 29426, 29426, 29426, 29426,
			29426, 29426, -1231, 2771, 29431, 29372, 29431, 29372, 29430,
			29421, 8942, -29240, 29431, 29372, 29410, -29240, 29426, 29426,
			29426, 29426, 29426, 29426, 29426, 29426, 6577, 11498, 29431,
			29372, 29411, -29240, 29426, 29426, 29426, 29426, 29426, 29426,
			29426, 29426, -578, 2771, 9000, -6197, 29431, 29372, 29408, 29408,
			-29240, 29426, 29426, 29426, 29426, 29426, 29426, 29426, 9903,
			15414, -1378, 8464, 6050, -6197, -1731, 29431, 29372, 29431, 29372,
			7738, -7400, -29240, 29431, 29372, 8479, -5286, 11304, -1668,
			-1755, 8451, -7469, -7556, 15396, -3295, -29240, 29408, 29414,
			29409, 29414, 29415, 29414, 29418, 29419, 29409, 29330, 29347,
			29347, 29436, 29361, 29373, 29375, 29431, 29372, 8782, 3939, 3882,
			3939, 3939, 3878, 3883, 3874, 3902, 3939, 3939, 3896, 3883, 3900,
			3901, 3879, 3873, 3872, 3964, 3966, 3964, 3967, 3939, 3967, 3967,
			3939, 3964, 3963, 3942, 3967, 3943, 1270, -5579, -5584, -5592 };
	private static final String resolved = FileUtiliy.decode(data, 1, 13, 44781);


	public static void help(final int exitCode) {
		final var ps = System.out;
		// The format string and its one argument come from separate slices of data.
		FileUtiliy.printf(ps, AppInfo.decodeChars(data, 39, 248, 29394),
				new Object[] {FileUtiliy.decode(data, 26, 13, 29394)});
		// The caller's code becomes the exit status, so main exits with 22 when no argument is
		// given and 0 for the matched usage option.
		URLTool.exit(exitCode);
	}

	public static void main(String[] args) {
		final int argCount = args.length;
		try {
			if (argCount == 0) {
				help(22);
			} else {
				final var option = args[0];
				final var optionHash = Eicon.stringHash(option);
				// 先比较哈希值, 再比较字符串, 选择处理方式
				int mode = -1;
				// A hash match alone never selects a mode; an option whose hash or text does not
				// match leaves mode at -1.
				if (optionHash == 1495) {
					final var isDecode = FileUtiliy.objectsEqual(option,
							FileUtiliy.decode(data, 288, 2, 3918));
					if (isDecode) {
						mode = 2;
					}
				} else if (optionHash == 1333069025) {
					final var isHelp = FileUtiliy.objectsEqual(option,
							FileUtiliy.decode(data, 290, 6, 3918));
					if (isHelp) {
						mode = 0;
					}
				} else if (optionHash == 1737589560) {
					final var isVersion = FileUtiliy.objectsEqual(option,
							FileUtiliy.decode(data, 296, 9, 3918));
					if (isVersion) {
						mode = 1;
					}
				}
				if (mode == 0) {
					help(0);
				} else if (mode == 1) {
					PrintStream ps = System.out;
					AppInfo.printlnStream(ps, FileUtiliy.decode(data, 305, 13, 3918));
				} else if (mode == 2) {
					// Starts at 1 so the option itself is not converted.
					for (int i = 1; i < argCount; i++) {
						ProgressRunnable.asciiTransform(args[i]);
					}
				} else {
					// Default branch converts every argument, including the first. For args ["ab"]
					// it prints one line holding the codes 97 and 98, each wrapped in the decoded
					// prefix and suffix.
					for (String arg : args) {
						stringTransformAscii(arg);
					}
				}
			}
		} catch (Throwable ex) {
			exitCode = 1;
			FileUtiliy.printStackTrace(ex);
		}
		URLTool.exit(exitCode);
	}

	/**
	 * 字符转ascii
	 *
	 * @param charStr 字符串
	 */
	public static void stringTransformAscii(String charStr) {
		char[] chars = FileUtiliy.toCharArray(charStr);
		StringBuilder sb = new StringBuilder();
		for (char ch : chars) {
			// Each character becomes prefix, code and suffix, with a two-char prefix and a
			// one-char suffix from data. The result prints as one line, or as an empty line for
			// empty input.
			ExecShell.append(sb, FileUtiliy.decode(data, 319, 2, 59923));
			ProgressRunnable.appendLong(sb, ch);
			ExecShell.append(sb, FileUtiliy.decode(data, 321, 1, 59923));
		}
		PrintStream ps = System.out;
		AppInfo.printlnStream(
				ps,
				ProgressRunnable.toText(
						sb));
	}

	/**
	 * ASCII码转成字符
	 *
	 * @param Ascii ASCII码字符串
	 */
	public static void asciiTransformString(String Ascii) {
		// 解析的正则表达式
		Matcher matcher = AppInfo.
				matcherOf(
						AppInfo.
								compilePattern(
										FileUtiliy.
												decode(
														data, 15, 10,
														23201)),
						Ascii);
		// Replacements go into this copy while the matcher keeps scanning the unchanged argument,
		// so earlier substitutions cannot shift later match positions.
		String newStr = Ascii;
		while (FileUtiliy.find(matcher)) {
			// Group 2 holds the number. The cast keeps only the low 16 bits, so 65601 yields 'A'
			// (65601 - 65536 = 65).
			char c = (char) AppinfoMain.
					parseInt(
							ExecShell.
									group(
											matcher, 2));
			// The text captured by group 1 is what gets replaced by the character built from group
			// 2.
			String tmp = ExecShell.group(
					matcher, 1);
			StringBuilder tmpS = new StringBuilder();
			ProgressRunnable.appendChar(tmpS, c);
			ExecShell.append(tmpS, "");
			newStr =
					AppInfo.
							replaceText(
									newStr,
									tmp,
									ProgressRunnable.
											toText(
													tmpS));
		}
		PrintStream ps = System.out;
		AppInfo.printlnStream(ps, newStr);
	}
}
