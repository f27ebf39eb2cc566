/*
 * A plain data holder for a banner's id, name and image strings.
 */
package models;

public class BannerItem {
    public String id, name, image;
}
