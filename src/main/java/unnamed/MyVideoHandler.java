/*
 * Main-thread handler that takes a video list, sent in message.obj, and stores it in
 * MyVideoActivity, then builds the list view from it. The list must be stored before setup runs,
 * which is why the two calls come in this order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valrerex.photo.video.editor.maker.MyVideoActivity;

import java.util.ArrayList;

public class MyVideoHandler extends Handler {

    private final MyVideoActivity activity;

    public MyVideoHandler(MyVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        MyVideoActivity.setVideoList(activity, (ArrayList) message.obj);
        MyVideoActivity.setupListOf(activity);
    }
}
