/* Stand-in for the BaijiaYun live-class / playback SDK (not served by any registry): a plain stand-in
   with only the members this app calls; it shows nothing. */
package com.baijiayun.videoplayer.ui.bean;

public class VideoPlayerConfig {
    public VideoPlayerConfig(boolean supportBackgroundAudio, boolean supportLooping, boolean supportBreakPointPlay,
                             String userName, String userIdentity) {
    }
}
