// Stand-in for mobile-ffmpeg's FFmpeg.executeAsync: runs Debian's ffmpeg program off the main thread,
// reports progress from that thread and the return code on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    public static void executeAsync(String[] arguments, ExecuteCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        StatisticsCallback statisticsCallback = Config.statisticsCallback;
        new Thread(() -> {
            int returnCode = run(arguments, statisticsCallback);
            // The execution id is always 0 in this stub, whereas mobile-ffmpeg gives each run its
            // own id.
            mainHandler.post(() -> callback.apply(0, returnCode));
        }).start();
    }

    private static int run(String[] arguments, StatisticsCallback statisticsCallback) {
        // Runs the system ffmpeg program with -nostdin and -hide_banner added first, instead of
        // mobile-ffmpeg's bundled native library.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line = output.readLine(); line != null; line = output.readLine()) {
                Matcher time = TIME.matcher(line);
                if (time.find() && statisticsCallback != null) {
                    int milliseconds = ((Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                            + Integer.parseInt(time.group(3))) * 1000 + Integer.parseInt(time.group(4)) * 10;
                    statisticsCallback.apply(new Statistics(milliseconds));
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            return 1;
        }
    }
}
