// Stand-in for an ad SDK's interstitial helper: holds nothing.
package unnamed;

public class InterstitialAdHelper extends AdBannerView {
}
