/*
 * Subclass with no added code, so it exposes the inherited static banner destroy helper.
 */
package unnamed;

public class BannerAdHelper extends BannerAdUtils {
}
