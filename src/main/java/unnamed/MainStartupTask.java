/*
 * Runnable that prepares the temp folder and then the frames folder through FileHelper.
 */
package unnamed;

import com.valrerex.photo.video.editor.maker.MainActivity;

public class MainStartupTask implements Runnable {

    public MainStartupTask(MainActivity activity) {
    }

    @Override
    public void run() {
        FileHelper.prepareFolder(FileHelper.getTempFolder());
        FileHelper.prepareFolder(FileHelper.getFramesFolder());
    }
}
