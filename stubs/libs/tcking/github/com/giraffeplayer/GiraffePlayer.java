/* Stand-in for GiraffePlayer (not served by any registry): a video player needs a device, so this
   plain stand-in keeps the calls this app makes, remembers the url it was asked to play and shows nothing. */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;

public class GiraffePlayer {
    private String url;

    public GiraffePlayer(Activity activity) {
    }

    public void playInFullScreen(boolean fullScreen) {
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
    }

    public void setScaleType(String scaleType) {
    }

    public void play(String url) {
        this.url = url;
    }

    public GiraffePlayer onComplete(Runnable callback) {
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        return this;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Nothing is shown, so the back press is never consumed here. */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        url = null;
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }
}
