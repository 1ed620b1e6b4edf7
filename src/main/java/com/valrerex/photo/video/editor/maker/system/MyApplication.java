/*
 * Application subclass that, on start, sets the VM StrictMode policy to one built with no checks
 * enabled.
 */
package com.valrerex.photo.video.editor.maker.system;

import android.app.Application;
import android.os.StrictMode;

public class MyApplication extends Application {

    public boolean mainOpened;

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
