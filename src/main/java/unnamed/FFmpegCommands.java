/*
 * Builds FFmpeg argument arrays for the video pipeline. Each array starts with -y, so an existing
 * output file is overwritten.
 */
package unnamed;

public class FFmpegCommands {

    /**
     * Loops one still image for secondsPerPhoto seconds at 25 fps and fits it into a size by size
     * square. For example, 2.5 gives -t 2.5.
     */
    public static String[] fromSingleImage(String image, String output, float secondsPerPhoto, int size) {
        return new String[] {"-y", "-loop", "1", "-i", image, "-t", String.valueOf(secondsPerPhoto),
                "-vf", fitInto(size), "-r", "25", "-pix_fmt", "yuv420p", output};
    }

    /**
     * Reads numbered images starting at 0, one frame every secondsPerPhoto seconds (3.0 gives
     * -framerate 1/3.0). It fits each frame and resamples to a constant 25 fps, so each photo
     * fills its full time.
     */
    public static String[] fromImageSequence(float secondsPerPhoto, String pattern, String output, int size) {
        return new String[] {"-y", "-framerate", "1/" + secondsPerPhoto, "-start_number", "0", "-i", pattern,
                "-vf", fitInto(size) + ",fps=25", "-vsync", "cfr", "-pix_fmt", "yuv420p", output};
    }

    /**
     * Takes the video from the first input without re-encoding and the audio from the second,
     * encoded to AAC. The output ends with the shorter input.
     */
    public static String[] mergeAudio(String video, String audio, String output) {
        return new String[] {"-y", "-i", video, "-i", audio, "-map", "0:v", "-map", "1:a", "-c:v", "copy",
                "-c:a", "aac", "-shortest", output};
    }

    /**
     * Joins the files named in listFile without re-encoding. -safe 0 allows absolute paths in the
     * list.
     */
    public static String[] concat(String listFile, String output) {
        return new String[] {"-y", "-f", "concat", "-safe", "0", "-i", listFile, "-c", "copy", output};
    }

    /**
     * Scales the frame image to the video's size, overlays it on the video and copies the audio.
     */
    public static String[] addFrame(String video, String frameImage, String output) {
        return new String[] {"-y", "-i", video, "-i", frameImage, "-filter_complex",
                "[1:v][0:v]scale2ref[frame][video];[video][frame]overlay", "-c:a", "copy", output};
    }

    /**
     * Scales the image down to fit a size by size square, keeping its aspect ratio, then pads it
     * to centre. For example, 1280x640 into 720 becomes 720x360 with 180 pixels of padding above
     * and below.
     */
    private static String fitInto(int size) {
        return "scale=" + size + ":" + size + ":force_original_aspect_ratio=decrease,pad=" + size + ":" + size
                + ":(ow-iw)/2:(oh-ih)/2";
    }
}
