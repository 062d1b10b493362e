/* Stand-in for the BaijiaYun live-class / playback SDK (not served by any registry): a plain stand-in
   with only the members this app calls; it shows nothing. */
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student
    }
}
