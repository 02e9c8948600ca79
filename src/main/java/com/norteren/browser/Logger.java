/*
 * Static logging helpers over the platform log. Errors go to the platform log and to a file, while
 * exceptions print their stack trace to standard error and append it to the same file;
 * appendToFile adds a timestamped line in the application's log directory. Debug and warning
 * messages reach only the platform log. File write failures are swallowed, so no helper throws
 * IOException to its caller, and null input is skipped.
 */
package com.norteren.browser;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public final class Logger {

    public static void logError(String log) {
        if (log != null) {
            Log.e("jkbrowser", log);
            try {
                appendToFile(log, "exception.txt");
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Synchronized on the class so concurrent calls append whole entries; nothing is written when
     * getLogDirectory returns null.
     */
    private synchronized static void appendToFile(String error, String fileName)
            throws IOException {
        String path = JKBrowserApplication.getLogDirectory();
        if (path != null) {
            Date dd = new Date();
            File logFile = new File(path + File.separator + fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            } else {
                // The size is checked before writing, so a file just under 3 << 20 = 3,145,728
                // bytes still takes one more entry.
                if (logFile.length() > (3 << 20)) { // 日志文件超过3M，则不再写入
                    return;
                }
            }
            StringBuffer sb = new StringBuffer(dd.toString());
            sb.append(' ');
            sb.append(error);
            sb.append('\n');
            FileWriter fr = new FileWriter(logFile, true);
            fr.write(sb.toString());
            fr.flush();
            fr.close();
        }
    }

    public static void logException(Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(baos);
                ex.printStackTrace(pw);
                pw.flush();
                // Decodes the captured trace with the platform default charset before appending
                // it.
                final String eee = new String(baos.toByteArray());
                baos.close(); // Close does nothing
                appendToFile(eee, "exception.txt");
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void logDebug(String log) {
        if (log != null) {
            Log.d("jkbrowser", log);
        }
    }

    public static void logWarning(String log) {
        if (log != null) {
            Log.w("jkbrowser", log);
        }
    }
}
