/* Stand-in for the BaijiaYun live-class / playback SDK (not served by any registry): a plain stand-in
   with only the members this app calls; it shows nothing. */
package com.baijiayun.livecore;

public class LiveSDK {
    /** Domain prefix live rooms are opened under. */
    public static String customEnvironmentPrefix;
}
