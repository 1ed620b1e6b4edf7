// Stand-in for an ad SDK's interstitial helper (shrunk name): holds nothing.
package unnamed;

public class Yt extends AdBannerView {
}
