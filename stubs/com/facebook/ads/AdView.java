// Stand-in for the Facebook Audience Network banner view: holds nothing.
package com.facebook.ads;

public class AdView {

    public void destroy() {
    }
}
