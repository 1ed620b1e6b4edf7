// Stand-in for the second interstitial ad: never loaded, so show() runs the follow-up at once.
package unnamed;

public class SecondaryInterstitial extends PrimaryInterstitial {

    private static final SecondaryInterstitial INSTANCE = new SecondaryInterstitial();

    public static SecondaryInterstitial getInstance() {
        return INSTANCE;
    }
}
