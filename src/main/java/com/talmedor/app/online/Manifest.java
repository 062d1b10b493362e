/*
 * Nests a permission class holding one string constant, a permission name under the app's package.
 */
package com.talmedor.app.online;

public final class Manifest {
    public static final class permission {
        @SuppressWarnings("all")
                public static final String JPUSH_MESSAGE = "com.talmedor.app.online.permission.JPUSH_MESSAGE";
    }
}
