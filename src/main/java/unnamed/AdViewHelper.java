/*
 * Subclass with no added code, so it exposes the inherited static ad view helpers.
 */
package unnamed;

public class AdViewHelper extends AdViewUtils {
}
