/*
 * Collects the blog back end's fixed endpoints and image folders, all built on BASE_URL, with two
 * helpers: one checks email syntax and one shows server times in the app's language. setLocale
 * sets the JVM default locale and the activity's resources, and formatDate reads that default
 * locale, so dates follow the language applied at start-up.
 */
package config;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The blog back end's addresses and the app's fixed settings. Every URL starts with BASE_URL, which
 * the system property "blog.base.url" sets; by default it is the back end on this machine.
 */
public class ApiUrls {

    /**
     * Static finals are set once, when the class is first loaded, so the system property must be
     * set before then. Setting it later changes none of the URLs below.
     */
    public static final String BASE_URL = System.getProperty("blog.base.url", "http://localhost:8077/");

    public static final String defaultLanguage = "en";
    public static final String defaultLanguageTitle = "English";
    public static final String DATE_PATTERN = "dd MMM yyyy";

    public static final String settingsUrl = BASE_URL + "api/settings";
    public static final String adMobUrl = BASE_URL + "api/admob";
    public static final String userUrl = BASE_URL + "api/user";
    public static final String loginUrl = BASE_URL + "api/login";
    public static final String registerUrl = BASE_URL + "api/register";
    public static final String editProfileUrl = BASE_URL + "api/user/edit";
    public static final String changePasswordUrl = BASE_URL + "api/user/password";
    public static final String updateProfileImageUrl = BASE_URL + "api/user/image";
    public static final String DELETE_ACCOUNT_URL = BASE_URL + "api/user/delete";
    public static final String bannerUrl = BASE_URL + "api/sliders";
    public static final String categoriesUrl = BASE_URL + "api/categories";
    public static final String postsUrl = BASE_URL + "api/posts";
    /**
     * POSTS_URL is the same string as postsUrl, so callers may use either name.
     */
    public static final String POSTS_URL = postsUrl;
    public static final String postDetailsUrl = BASE_URL + "api/post";
    public static final String commentsUrl = BASE_URL + "api/comments";
    public static final String addCommentUrl = BASE_URL + "api/comments/add";
    public static final String adsUrl = BASE_URL + "api/ads";
    public static final String languagesUrl = BASE_URL + "api/languages";
    public static final String pagesUrl = BASE_URL + "api/pages";

    public static final String imagesUrl = BASE_URL + "images/sliders/";
    public static final String categoryImageBase = BASE_URL + "images/categories/";
    public static final String postImageBase = BASE_URL + "images/posts/";
    public static final String adImageBase = BASE_URL + "images/ads/";
    public static final String profileImagePath = BASE_URL + "images/users/";
    /**
     * profileImagesUrl and USER_IMAGE_URL are both the profileImagePath string. A user's picture
     * is that folder plus the stored file name.
     */
    public static final String profileImagesUrl = profileImagePath;
    public static final String USER_IMAGE_URL = profileImagePath;

    public static final String shareUrl = BASE_URL;
    /**
     * The post's id is appended straight after "id=", so the post with id 7 gives BASE_URL +
     * "post?id=7".
     */
    public static final String postShareUrl = BASE_URL + "post?id=";

    public static boolean isValidEmail(String email) {
        // Pattern.matcher throws NullPointerException on a null string, so callers must pass text,
        // even if it is empty.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The back end sends times as seconds since 1970; they are shown with DATE_PATTERN.
     */
    public static String formatDate(android.content.Context context, String seconds) {
        // The multiplication is done in long, so large second counts don't overflow int. For
        // example, "1700000000" becomes 1700000000000 ms, which shows as 14 or 15 Nov 2023
        // depending on the default time zone. Text that is not a number throws
        // NumberFormatException.
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static void setLocale(Activity activity, Locale locale) {
        // The JVM default locale is set first because formatDate and DateFormatHelper read
        // Locale.getDefault().
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The layout direction comes from the locale, so a right-to-left language mirrors the
        // layouts.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
