// Stand-in for mobile-ffmpeg's Config: keeps the statistics callback that FFmpeg feeds from ffmpeg's progress.
package com.arthenica.mobileffmpeg;

public class Config {

    public static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
