/*
 * Maps a HostType constant to a base URL: USER_MANAGER gives USER_HOST, BAODIAN_MANAGER gives
 * OTHER_HOST, and any other value returns an empty string.
 */
package com.talmedor.app.online.api;

public class ApiConstants {

    public static final String OTHER_HOST = 	"http://gank.io/api/";


    public static final String USER_HOST = 	"http://test.api.example/";



    public static String getHost(int hostType) {
        String host = "";
        switch (hostType) {
            case HostType.USER_MANAGER:
                host = USER_HOST;
                break;
            case HostType.BAODIAN_MANAGER:
                host = OTHER_HOST;
                break;
        }
        return host;
    }
}
