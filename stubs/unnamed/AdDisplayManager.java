// Stand-in for the ad display manager: holds nothing.
package unnamed;

public class AdDisplayManager extends AdLoaderManager {

    private static final AdDisplayManager INSTANCE = new AdDisplayManager();

    public static AdDisplayManager getInstance() {
        return INSTANCE;
    }
}
