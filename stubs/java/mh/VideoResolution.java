// Plain stand-in for the video transcoder library that AMSCommitViewModel compresses large
// after-sale videos with (not identified, not served by any registry here): the target size.
package mh;

public class VideoResolution {

    public final int width;
    public final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
