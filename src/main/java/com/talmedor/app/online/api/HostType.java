/*
 * Integer keys passed to ApiConstants.getHost to choose a base URL. TYPE_COUNT matches the two
 * keys.
 */
package com.talmedor.app.online.api;

public class HostType {
    public static final int USER_MANAGER = 1;
    public static final int BAODIAN_MANAGER = 2;
    public static final int TYPE_COUNT = 2;
}
