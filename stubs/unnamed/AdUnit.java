// Stand-in for an ad SDK's ad object: holds nothing.
package unnamed;

public class AdUnit {

    public void destroy() {
    }
}
