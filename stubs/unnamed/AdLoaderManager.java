// Stand-in for the ad loading manager: holds nothing.
package unnamed;

public class AdLoaderManager {

    private static final AdLoaderManager INSTANCE = new AdLoaderManager();

    public static AdLoaderManager getInstance() {
        return INSTANCE;
    }

    public void onPause() {
    }
}
