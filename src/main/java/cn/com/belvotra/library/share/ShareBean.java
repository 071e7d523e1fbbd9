package cn.com.belvotra.library.share;

/**
 * Share card of the invite-new-user (拉新) mini program, answered by
 * …/appuser/shareToSmall: title, description, cover image, the page path in the mini program and
 * the web page used by clients without it. Any field may be null.
 */
public class ShareBean {

    public String title;
    public String description;
    public String imageUrl;
    public String path;
    public String webpageUrl;
}
