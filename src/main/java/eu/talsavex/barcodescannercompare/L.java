package eu.talsavex.barcodescannercompare;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Logging wrapper: each message goes to logcat and is also appended to a text file in external
 * storage.
 */
public class L {

    /**
     * Logging wrapper error log, with logging to file on device
     *
     * @param l string to log
     */
    public static void e(String l) {
        Log.e("TalsaVexTag", l);
        L.log("TalsaVexTag", l);
    }

    /**
     * Logging wrapper dev log, with logging to file on device
     *
     * @param l string to log
     */
    public static void d(String l) {
        Log.d("TalsaVexTag", l);
        L.log("TalsaVexTag", l);
    }

    public static void log(String tag, String text) {
        try {
            // Local time as year.month.day hour:minute:second.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss");
            String dateTime = LocalDateTime.now().format(formatter);

            String path = "/Download/barcodescannercompare.txt";

            // The file is opened in append mode and closed for each message. Any failure, such as
            // a missing storage permission, goes only to logcat, so logging never throws to
            // callers.
            File file = new File(Environment.getExternalStorageDirectory().toString(), path);
            try (Writer writer = new FileWriter(file, true)) {
                writer.write(dateTime + " " + tag + " " + text + "\n");
            }
        } catch (Exception ex) {
            Log.e(tag, ex.toString());
        }
    }
}
