/*
 * Destroys an ad unit when one is given and skips null.
 */
package unnamed;

public class AdUnitUtils {

    public static void destroy(AdUnit adUnit) {
        if (adUnit != null) {
            adUnit.destroy();
        }
    }
}
