// Stand-in for mobile-ffmpeg's Config: keeps the statistics callback that unnamed.mk feeds from ffmpeg's progress.
package com.arthenica.mobileffmpeg;

public class Config {

    public static StatisticsCallback statisticsCallback;

    public static void a(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
