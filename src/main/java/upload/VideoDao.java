/*
 * Stores UploadVideo records. insert returns a row id, and queryVideos filters by account and an
 * optional merchandise id.
 */
package upload;

import com.dh.auction.bean.video.UploadVideo;

import java.util.List;

public interface VideoDao {

    long insert(UploadVideo video);

    void delete(UploadVideo video);

    void update(UploadVideo video);

    List<UploadVideo> queryVideos(long accountId, String merchandiseId);
}
