/*
 * Holds a language choice. A tap saves its locale, direction and title.
 */
package items;

public class LanguageItem {
    public String title, locale, direction, defaultLanguage;
}
