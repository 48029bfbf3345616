/*
 * Describes one stored picture as Moshi decodes it from JSON: its file id, path, type and pixel
 * size.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class PictureItem implements Serializable {
    private static final long serialVersionUID = 2343492554361590292L;

    /**
     * Width and height are ints that stay 0 when the JSON leaves them out, so 0 can mean the size
     * is unknown.
     */
    @Json(name = "height")
    private int height;

    @Json(name = "picFileUuid")
    private String picFileUuid;

    /**
     * MessageRoomItem.getProfileUrl takes this path as the room's profile URL when it is not
     * empty.
     */
    @Json(name = "picPath")
    private String picPath;

    @Json(name = "picType")
    private String picType;

    @Json(name = "width")
    private int width;

    public int getHeight() {
        return height;
    }

    public String getPicFileUuid() {
        return picFileUuid;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicType() {
        return picType;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPicFileUuid(String picFileUuid) {
        this.picFileUuid = picFileUuid;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
