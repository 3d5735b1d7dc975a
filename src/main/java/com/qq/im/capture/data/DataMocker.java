/*
 * Holds a fixed static array of five category label strings.
 */
package com.qq.im.capture.data;

public class DataMocker {
    public static final String[] categoryNames = new String[]{
            "舒缓",
            "欢快",
            "动感",
            "电影",
            "二次元"
    };
}
