/*
 * Holds an ad row's title, image and the link a tap opens.
 */
package items;

public class AdItem {
    public String title, image, link;
}
