/*
 * Singleton that holds the last music item chosen. MusicActivity sets it, and it is null until a
 * track is chosen.
 */
package unnamed;

public class MusicStore {

    private static final MusicStore INSTANCE = new MusicStore();

    private MusicItem selectedMusic;

    public static MusicStore getInstance() {
        return INSTANCE;
    }

    public MusicItem getSelectedMusic() {
        return selectedMusic;
    }

    public void setSelectedMusic(MusicItem music) {
        selectedMusic = music;
    }
}
