// Stand-in for Google Mobile Ads (no ad server here): media content holding a video controller.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
