/*
 * Holds one message record as string fields plus an optional product image, and supports deep
 * copying through clone and Java serialization. A new instance starts with every text field empty,
 * the upload flag set to "no" and both timestamps set to the creation time.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;
import java.util.Calendar;

public class InfoMessage_IDusData implements Serializable, Cloneable {

    private static final long serialVersionUID = -7542294493831953182L;

    public String created;
    public String modified;
    public String type;
    public String uuid;
    public String msgContents;
    public String msgSender;
    public String msgState;
    public String msgUser;
    public String msgArtist;
    public String msgStyle;
    public String date;
    public String upload;
    public String msgContentText;

    public String msgContentInfo;
    public InfoProductImages_IDusData msgContentImage;
    
    public InfoMessage_IDusData()
    {
        try
        {   
            Calendar cld = Calendar.getInstance();
            // Both timestamps get the same current epoch milliseconds as a decimal string, e.g.
            // 1234 ms gives "1234".
            created = modified = "" + cld.getTimeInMillis();
            
            type = "";
            uuid = "";
            msgContents = "";
            msgSender = "";
            msgState = "";

            msgUser = "";
            msgArtist = "";
            msgStyle = "";

            msgContentImage = null;

            msgContentText = "";
            upload = "no";
            date = "";

            msgContentInfo = "";
        }
        catch(Exception e)
        {

        }
    }

    public Object clone()
    {
        try
        {
            // super.clone copies every field reference; the lines below then replace most strings
            // with new instances, while msgContents keeps the reference copied here.
            InfoMessage_IDusData cloneMsg =    (InfoMessage_IDusData)super.clone();

            cloneMsg.created = new String(created);
            cloneMsg.modified = new String(modified);
            cloneMsg.type = new String(type);
            cloneMsg.uuid = new String(uuid);
            cloneMsg.msgSender = new String(msgSender);
            cloneMsg.msgState = new String(msgState);
            
            cloneMsg.msgUser = new String(msgUser);
            cloneMsg.msgArtist = new String(msgArtist);
            cloneMsg.msgStyle = new String(msgStyle);
                
            cloneMsg.msgContentText = new String(msgContentText);
            cloneMsg.upload = new String(upload);
            cloneMsg.date = new String(date);
            cloneMsg.msgContentInfo = new String(msgContentInfo);

            // The image is copied through its own clone, so the copy does not share the image
            // object with this message.
            cloneMsg.msgContentImage = msgContentImage == null ? null : msgContentImage.clone();

            return cloneMsg;
        }
        catch(CloneNotSupportedException e)
        {

        }

        // Reached only if super.clone throws, which it does not while the class implements
        // Cloneable.
        return null;
    }

    public String toString()
    {
        // group, clientListData and msgconent_info are fixed text, not read from fields, so
        // msgContentInfo never appears in the output.
        return  "InfoMessage_IDusData [created=" + created + ", modified=" + modified + ", type=" + type + ", uuid=" + uuid + ", msg_conents="
                + msgContents + ", msg_sender=" + msgSender + ", msg_state="
                + msgState + ", msg_user=" + msgUser + ", msg_artist=" + msgArtist + ", msg_style="
                + msgStyle + ", group=" + 0 + ", date=" + date + ", upload=" + upload
                + ", msgconent_text=" + msgContentText
                + ", msgconent_Image=" + (msgContentImage == null ? "null":msgContentImage.toString())
                + ", clientListData=" + "null"
                + ", msgconent_info=" + "null" + "]";
    }

}
