package com.jalvotra.financessdk.data;

/**
 * A banner of the product shelf: a built-in picture (imageRes) or the server's (imageUrl), and
 * the link it opens.
 */
public class BannerInfo {
    public int id;
    public String name;
    public int imageRes;
    public String imageUrl;
    public String linkUrl;

    /**
     * The placeholder banner shown until the real ones arrive.
     */
    public static BannerInfo createDefault() {
        BannerInfo info = new BannerInfo();
        info.name = "default";
        return info;
    }
}
