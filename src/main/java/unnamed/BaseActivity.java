/*
 * Activity base that is registered with the MessageBus from onCreate until onDestroy, so
 * subclasses receive posted events through @EventHandler methods. Up navigation goes through
 * handleSupportNavigateUp, which subclasses can override. runTask starts a new thread for each
 * task.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here means posts made after this point skip the activity.
        MessageBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @EventHandler
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public boolean onNavigateUp() {
        return handleSupportNavigateUp();
    }

    public boolean handleSupportNavigateUp() {
        return super.onNavigateUp();
    }

    public void runTask(Runnable task) {
        new Thread(task).start();
    }
}
