/*
 * Singleton logger configured through chained setters followed by initialize(). When open, each e
 * or d call prints to logcat. If initialize found saving enabled and a path set, the call also
 * formats a timestamped line and queues it on a single writer thread, which appends it to the
 * file. Setter changes made after initialize reach file output only when initialize runs again.
 */
package com.ralvator.library.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Log facade: every line goes to android.util.Log while the log is open, and is also appended to
 * logPath/logName once initialize() ran with isSave(true). File writes run in order on one
 * background thread.
 */
public class LogCook {

    private static final LogCook instance = new LogCook();

    private String logPath;
    private String logName = "log.txt";
    private boolean open = true;
    private boolean save = false;
    /**
     * Volatile because logging calls on any thread read it while initialize may replace it; null
     * means no file output.
     */
    private volatile File logFile;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private LogCook() {
    }

    public static LogCook getInstance() {
        return instance;
    }

    public LogCook setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public LogCook setLogName(String logName) {
        this.logName = logName;
        return this;
    }

    public LogCook isOpen(boolean open) {
        this.open = open;
        return this;
    }

    public LogCook isSave(boolean save) {
        this.save = save;
        return this;
    }

    public void initialize() {
        if (save && logPath != null) {
            File dir = new File(logPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            logFile = new File(dir, logName);
        } else {
            logFile = null;
        }
    }

    public static void e(String tag, String msg) {
        if (instance.open) {
            // String.valueOf makes a null message print as the text "null".
            Log.e(tag, String.valueOf(msg));
            instance.write("E", tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (instance.open) {
            Log.d(tag, String.valueOf(msg));
            instance.write("D", tag, msg);
        }
    }

    private void write(String level, String tag, String msg) {
        // Read once, so a concurrent initialize cannot switch files between the null check and the
        // write.
        final File file = logFile;
        if (file == null) {
            return;
        }
        // The timestamp is taken on the caller's thread, so it marks when the call was made rather
        // than when the line is written.
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + level + "/" + tag + ": " + msg + "\n";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // Append mode opens and closes the file for each line; write errors are swallowed,
                // so logging never throws to the caller.
                try (FileWriter fw = new FileWriter(file, true)) {
                    fw.write(line);
                } catch (IOException ignored) {
                }
            }
        });
    }
}
