// Stand-in for Banner 1.4.x (com.youth.banner:banner), not served here.
package com.youth.banner;

/** Defaults of {@link Banner}. */
public final class BannerConfig {
    /** Time a page stays before auto-play moves on, in ms. */
    public static final int TIME = 2000;
    /** Size of an indicator dot and the gap between dots, in dp. */
    public static final int INDICATOR_SIZE = 8;
    public static final int PADDING_SIZE = 5;

    private BannerConfig() {
    }
}
