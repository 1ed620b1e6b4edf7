// Stand-in for an ad SDK's banner controller: holds nothing.
package unnamed;

public class AdBannerView extends AdUnit {

    public void pause() {
    }

    public void resume() {
    }
}
