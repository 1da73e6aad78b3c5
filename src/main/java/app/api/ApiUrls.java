package app.api;

/**
 * The same addresses and settings as config.ApiUrls, under the name that the fragments import.
 */
public class ApiUrls extends config.ApiUrls {
}
