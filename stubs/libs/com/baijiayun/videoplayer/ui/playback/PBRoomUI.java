/* Stand-in for the BaijiaYun live-class / playback SDK (not served by any registry): a plain stand-in
   with only the members this app calls; it shows nothing. */
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;

import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBRoomUI {
    /** The last playback room entered, as "roomId/token/sessionId" (null before any). */
    public static String lastEntry;

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   VideoPlayerConfig config, OnEnterPBRoomFailedListener listener) {
        lastEntry = roomId + "/" + token + "/" + sessionId;
    }

    /** Told why a playback room could not be entered. */
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }
}
