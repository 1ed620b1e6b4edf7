/*
 * Record of one audio track read from the media store, with every value kept as a string. It also
 * has a mutable type flag that starts as TYPE_LOCAL.
 */
package unnamed;

import java.io.File;

public class MusicItem {

    public static final int TYPE_LOCAL = 0;

    public int type = TYPE_LOCAL;
    private final String id;
    private final String title;
    private final String artist;
    private final String duration;
    private final String path;

    public MusicItem(String id, String title, String artist, String duration, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * The raw text from the media store duration column, which is in milliseconds.
     */
    public String getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the last path segment, so /music/a.mp3 gives a.mp3. A null path throws.
     */
    public String getFileName() {
        return new File(path).getName();
    }
}
