/*
 * Command-line tool that prints CRC32 checksums for files or for text given as arguments. main
 * checks the first argument against option names read from encodedData. Depending on the match, it
 * prints checksums of the remaining strings, prints help, or prints a fixed text. If no option
 * matches, every argument, including the first, is treated as a file path. The process always ends
 * through URLTool.exit, using the shared errorFlag as its status.
 */
package Han.utiliy;

import Han.download.Common;
import Han.download.DownMain;
import Han.download.ProgressRunnable;
import Han.zip.UnZipCommon;
import Han.zip.Zip;
import Han.zip.ZipCommon;

import indi.appinfo.AppInfo;
import indi.appinfo.AppinfoMain;
import indi.appinfo.Eicon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ToCRC32 {

    /**
     * Process exit status passed to URLTool.exit at the end of main; it holds the int default 0
     * unless getFileCRC32 in this class sets it to 1 after a read failure.
     */
    private static int errorFlag;

    /**
     * The help text and the option names are taken from slices of this array; each call passes a
     * start index, a count and a key, and the slices follow one another, e.g. 299+2=301,
     * 301+6=307, 307+9=316.
     */
    private static final short[] encodedData = new short[]{2848, -32034, -32036, -32034, -32035, -32063, -32035, -32035, -32063, -32035, -32037, -32060, -32033, -32059, 7611, 15523, 15521, 15523, 15520, 15548, 15520, 15520, 15548, 15520, 15526, 15545, 15522, 15544, 15602, 15587, 15602, 15522, 15523, 15537, 26860, 29301, 18873, 29215, -18640, 18182, 22806, 29287, 15550, 26566, 18359, 29347, 15570, 15555, 15570, 15522, 15523, 15537, 15577, 15600, 15586, 15609, 27821, 15540, 15615, 15540, 15615, 29645, -17260, -15477, 15537, 15537, 15537, 15537, 15537, 15603, 15592, 15531, 15537, 15577, 15600, 15615, 3217, 15597, 3217, 23636, -21553, 25350, 24931, 15602, 15540, 15615, 20185, 23485, -15477, 15537, 15537, 15537, 15537, 15537, 15540, 15586, 15540, 15615, 18873, 20548, -15477, 15537, 15537, 15537, 15537, 15537, 15602, 15587, 15602, 15522, 15523, 15537, 15562, -21352, -23320, 15564, 15537, 22806, 29287, 15550, 26566, 18359, 29347, 7351, 7351, 15540, 15615, 15540, 15615, -21352, -23320, -15477, 15545, 28542, 29355, 18155, 15544, 15540, 15615, 15548, 15548, 15609, 15604, 15613, 15585, 15537, 15537, 15537, 15537, 15537, -19710, 28011, 22517, 25279, 28216, 25319, -21359, 28011, 15540, 15615, 15548, 15548, 15591, 15604, 15587, 15586, 15608, 15614, 15615, 15537, 15537, -19710, 28011, 20185, 23485, 29552, 23806, 25319, -21359, 28011, 15540, 15615, 15548, 15586, 15537, 15537, 15537, 15537, 15537, 15537, 15537, 15537, 15537, -18640, 18182, 26566, 18359, 29347, 15570, 15555, 15570, 15522, 15523, 15540, 15615, 15540, 15615, 15541, 15534, 27821, -15477, 15540, 15615, 15521, -15477, 15537, 15537, 15537, 15537, 15537, 15537, 15537, 15537, 22514, 25257, 15540, 15615, 15520, -15477, 15537, 15537, 15537, 15537, 15537, 15537, 15537, 15537, -18640, 18182, 28011, -22136, 15540, 15615, 15523, 15523, -15477, 15537, 15537, 15537, 15537, 15537, 15537, 15537, 26860, 29301, -19235, 28499, 23009, -22136, -18562, 15540, 15615, 15540, 15615, 20601, -21157, -15477, 15540, 15615, 28508, -23271, 25195, -18625, -18586, 28480, -21360, -21441, 29287, -17054, -15477, 15523, 15525, 15522, 15525, 15524, 15525, 15529, 15528, 15522, 15569, 15584, 15584, 15551, 15602, 15614, 15612, 15540, 15615, 2108, 28601, 28647, 28601, 28601, 28668, 28657, 28664, 28644, 28601, 28601, 28642, 28657, 28646, 28647, 28669, 28667, 28666, 28582, 28580, 28582, 28581, 28601, 28581, 28581, 28601, 28581, 28579, 28604, 28583, 28605};

    private static final String decodedText = FileUtiliy.decode(encodedData, 1, 13, 33516);

    /**
     * 计算文件的CRC32校验和
     * @param file 输入文件
     * @return 校验结果
     * @throws IOException 读取文件出错抛出异常
     */
    public static long calFileCRC32(File file) throws IOException {
        // The buffer only moves bytes through the checked stream, so its 10240-byte size affects
        // how many bytes each read pulls, not the result.
        byte[] buff = new byte[10240];
        CheckedInputStream checkedInputStream = new CheckedInputStream(new FileInputStream(file), new CRC32());
        long res;
        try {
            // Loops until readChecked returns -1; the bytes read into buff are not used here, and
            // the checksum is taken from the stream afterwards.
            while (ProgressRunnable.readChecked(checkedInputStream, buff) != -1) {
            }
            res = ExecShell.finish(ExecShell.getChecksum(checkedInputStream));
        } catch (Throwable th) {
            // close the stream, keeping a failure while closing as suppressed
            try {
                ExecShell.close(checkedInputStream);
            } catch (Throwable th2) {
                AppinfoMain.handleError(th, th2);
            }
            throw th;
        }
        // Closes the file on the normal path; without this the input stream would stay open after
        // each file.
        ExecShell.close(checkedInputStream);
        return res;
    }

    /**
     * 获取文件的CRC32校验和，并标准输出
     * @param path 文件路径
     */
    public static void getFileCRC32(String path) {
        File file = new File(path);
        try {
            UnZipCommon.write(System.out, ZipCommon.toHex(UnZipCommon.checksumOf(file)));
        } catch (IOException e) {
            // Marks the run as failed, so main exits with status 1 even though processing goes on
            // with later arguments.
            errorFlag = 1;
            // 如果计算文件校验和出错，则打印错误信息
            FileUtiliy.printStackTrace(e);
            // Writes -1 in place of a checksum, so every path still produces one output line.
            UnZipCommon.writeInt(System.out, -1);
        }
    }

    /**
     * 获取字符串的CRC32校验和，并标准输出
     * @param str 输入字符串
     */
    public static void getStringCRC32(String str) {
        // A new CRC32 is made on each call, so every string gets its own checksum, unaffected by
        // earlier arguments.
        CRC32 crc32 = new CRC32();
        Common.update(crc32, Zip.toBytes(str));
        UnZipCommon.write(System.out, ZipCommon.toHex(ExecShell.finish(crc32)));
    }

    /**
     * 打印帮助信息，并退出
     * @param code 退出码
     */
    public static void help(int code) {
        PrintStream out = System.out;
        // Prints a format string from one slice of encodedData, filling its one placeholder with a
        // second slice, then exits with the given code.
        FileUtiliy.printf(out, FileUtiliy.decode(encodedData, 28, 270, 15505),
                new Object[] {AppInfo.decodeChars(encodedData, 15, 13, 15505)});
        URLTool.exit(code);
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            // With no arguments, help is printed and exit code 22 is used.
            help(22);
            // This runs only if help's exit call returns; in that case the status is errorFlag,
            // which is still 0.
            URLTool.exit(errorFlag);
            return;
        }
        int argCount = args.length;
        String option = args[0];
        // the option is matched by its hash code, then by equality with the decoded option name
        int choice = -1;
        // A hash match alone is not enough, because different strings can share a hash; equality
        // is checked before choice is set. Any miss leaves choice at -1.
        switch (Eicon.stringHash(option)) {
            case 1510:
                if (FileUtiliy.objectsEqual(option, FileUtiliy.decode(encodedData, 299, 2, 28564))) {
                    choice = 0;
                }
                break;
            case 1333069025:
                if (FileUtiliy.objectsEqual(option, FileUtiliy.decode(encodedData, 301, 6, 28564))) {
                    choice = 1;
                }
                break;
            case 1737589560:
                if (FileUtiliy.objectsEqual(option, FileUtiliy.decode(encodedData, 307, 9, 28564))) {
                    choice = 2;
                }
                break;
            default:
                break;
        }
        switch (choice) {
            case 0:
                // Starts at 1 so the option itself is not checksummed; each remaining argument is
                // hashed as a string.
                for (int i = 1; i < argCount; i++) {
                    getStringCRC32(args[i]);
                }
                break;
            case 1:
                help(0);
                break;
            case 2:
                // Prints a fixed text taken from encodedData and ignores all other arguments.
                PrintStream out = System.out;
                AppInfo.printlnStream(out, FileUtiliy.decode(encodedData, 316, 13, 28564));
                break;
            default:
                // Unmatched first argument: all arguments from index 0 are passed on as file
                // paths, one checksum request each.
                int fileCount = args.length;
                for (int i = 0; i < fileCount; i++) {
                    FileUtiliy.getFileCRC32(args[i]);
                }
                break;
        }
        // Exit status is 0 unless a file read failure set errorFlag to 1.
        URLTool.exit(errorFlag);
    }
}
