package com.talmedor.app.online.base;

/**
 * 用于存放共享的常量
 */
public class AppContants {
    /**
     * Client type value shared across the app; other code compares against this exact string.
     */
    public static final String APPTYPE = "3";
    public static final String MODTYPE = "MODETYPE";
    /**
     * 设置答案样式
     */
    public static final String CSS_STYLE = "<style>* {font-size:20px;font-weight:bold;color:#333333;}p{vertical-align:middle} img{vertical-align:middle}</style>";
    /**
     * Variants of CSS_STYLE with 17px text and no bold rule; the two differ only in their
     * color value.
     */
    public static final String CSS_STYLE2 = "<style>* {font-size:17px;color:#ffffff;}p{vertical-align:middle} img{vertical-align:middle}</style>";
    public static final String CSS_STYLE3 = "<style>* {font-size:17px;color:#666666;}p{vertical-align:middle} img{vertical-align:middle}</style>";

}
