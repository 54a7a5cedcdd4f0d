/*
 * Stand-in for ShareSDK's Platform: share(params) shares nowhere; it keeps what was shared (params)
 * and which platform shared last (lastShared), for a run to read.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    /** What to share; the stand-in sends it nowhere. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int type) {
            put("shareType", type);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setImageArray(String[] imageArray) {
            put("imageArray", imageArray);
        }
    }

    /** The platform that shared last. */
    public static Platform lastShared;
    /** What this platform shared. */
    public ShareParams params;

    /**
     * Calls no listener here; ShareSDK's reports the outcome through the platform's
     * PlatformActionListener.
     */
    public void share(ShareParams params) {
        this.params = params;
        lastShared = this;
    }
}
