package config;

import java.util.ArrayList;

/* App-wide state: the refresh's "list changed" flags and the radio's play queue. */
public class AppGlobals {
    // "1" once the refresh stored a new live (M), series (N) or movie (O) list
    public static String M = "0";
    public static String N = "0";
    public static String O = "0";
    public static int currentIndex;
    public static ArrayList queue = new ArrayList();
}
