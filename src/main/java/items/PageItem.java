/*
 * Holds a static page's title and content, which a tap hands to StaticPageFragment.
 */
package items;

public class PageItem {
    public String title, content;
}
