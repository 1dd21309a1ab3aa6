/*
 * Holds app-wide settings as public static fields, so any code reads the current value and can
 * overwrite it at runtime.
 */
package config;

/**
 * Where the backend is and the support contacts it doesn't give: baseUrl is the one setting every
 * request goes to; wechat is filled from the contact data.
 */
public class ApiConfig {
    public static String baseUrl = "http://api.calligraphy-app.example/";
    public static String wechat = "";
    public static final String DEFAULT_WX_ID = "SERVICE-002";
}
