/*
 * Describes one image by path and type, and derives a file uuid from the last segment of an http
 * or https URL path; instances can be deep-copied with clone and written by Java serialization.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;

public class InfoDataImage_IDusData implements Serializable, Cloneable {

    private static final long serialVersionUID = -7866879074724039361L;

    public String picType;
    public String picPath;
    public String picFileUuid;

    /**
     * Leaves picFileUuid null, unlike the two-argument constructor, which sets it to a non-null
     * string.
     */
    public InfoDataImage_IDusData(String path)
    {
        this.picPath = path;
        this.picType = null;
        this.picFileUuid = null;
    }
    
    public InfoDataImage_IDusData(String path, String type)
    {
        this.picPath = path;
        this.picType = type;

        if( path == null || path.isEmpty() )
        {
            this.picFileUuid = "";
        }
        else
        {
            String scheme = path.substring(0, 4);

            if( scheme.equalsIgnoreCase("http") == true )
            {
                // The file uuid is the last segment of the URL
                String[] ms = path.split("/");
                this.picFileUuid = ms[ms.length - 1];
            }
            else
            {
                this.picFileUuid = "";
            }
        }
    }

    @Override
    public InfoDataImage_IDusData clone() {
        try{
            // java.lang.Object 의 clone 호출 부분
            InfoDataImage_IDusData dataInfoImg = (InfoDataImage_IDusData)super.clone();
            
            dataInfoImg.picPath = new String(picPath);
            dataInfoImg.picType = picType == null ? null : new String(picType);
            dataInfoImg.picFileUuid = picFileUuid == null ? null : new String(picFileUuid);   
            
            return dataInfoImg;
            
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }
    
    public String toString() {
        return "InfoDataImage_IDusData [picPath=" + picPath + ", picType=" + picType + ", width=-1, height=-1"
                + ", picFileUuid=" + picFileUuid + "]";
    }    
}
