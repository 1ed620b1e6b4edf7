package unnamed;

import com.valrerex.photo.video.editor.maker.MainActivity;

public class MainStartupTask implements Runnable {

    private final MainActivity activity;

    public MainStartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileHelper.prepareFolder(FileHelper.getTempFolder());
        FileHelper.prepareFolder(FileHelper.getFramesFolder());
    }
}
