package picture;

import java.util.ArrayList;

/**
 * One picture an H5 page asks the camera for: which item and slot of the page it belongs to
 * (type, pictureIndex, itemIndex), its title and example pictures, the local file taken, and after
 * the upload its url, id and audit result (1 passed, 2 rejected, 3 not checked), which go back to
 * the page.
 */
public class PictureInfo {
    public int type;
    public String titleName;
    public int pictureIndex = -1;
    public int itemIndex = -1;
    public final ArrayList<String> exampleUrls = new ArrayList<>();
    /** The local file taken for this slot. */
    public String filePath;
    public String localUrl;
    public final ArrayList<String> urls = new ArrayList<>();
    public String url;
    public long imageId;
    public int auditResult;

    @Override
    public String toString() {
        return "PictureInfo{type=" + type + ", titleName='" + titleName + "', pictureIndex=" + pictureIndex
                + ", itemIndex=" + itemIndex + ", filePath='" + filePath + "', url='" + url
                + "', imageId=" + imageId + ", auditResult=" + auditResult + "}";
    }
}
