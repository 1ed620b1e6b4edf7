// Stand-in for the Facebook Audience Network ad listener: no ad server is reached here.
package com.facebook.ads;

public interface AdListener {

    void onError(String errorMessage);
}
