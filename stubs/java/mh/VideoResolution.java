// Plain stand-in for the video transcoder library that AMSCommitViewModel compresses large
// after-sale videos with (a variant of natario1's Transcoder, not served here; see
// zg.Transcoder): the target size.
package mh;

public class VideoResolution {

    public final int width;
    public final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
