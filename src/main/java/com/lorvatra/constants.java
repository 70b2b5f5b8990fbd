/*
 * Holds the request headers, endpoint addresses and splash delay shared by the activities; the
 * fields are static but not final.
 */
package com.lorvatra;

public class constants {

    public static String CONTENT_TYPE_NAME = "Content-type";
    public static String CONTENT_TYPE_VALUE = "application/json";
    public static String CHARSET_NAME = "charset";
    public static String CHARSET_VALUE = "utf-8";

    /**
     * In milliseconds; SplashActivity waits this long, 3000 being three seconds.
     */
    public static int INTERVAL = 3000;

    public static String GET_ALL_TIPS = "https://api.example/vitamine/getallhealthytips.php";
    public static String GET_ALL_VITAMINS = "https://api.example/vitamine/getallvitamines.php";
}
