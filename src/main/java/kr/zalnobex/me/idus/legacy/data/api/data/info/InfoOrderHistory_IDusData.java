/*
 * Holds one order history record as strings plus an optional nested cause, with every string
 * defaulting to empty and no cause; clone makes a copy whose strings and cause object are separate
 * instances.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import java.io.Serializable;

public class InfoOrderHistory_IDusData implements Serializable, Cloneable {

    private static final long serialVersionUID = 2561352933874753766L;
    
    public String created = "";
    public String modified = "";
    public String type = "";
    public String uuid = "";

    public String userUuid = "";
    public String orderUuid = "";
    public String artistUuid = "";
    public String state = "";

    public oh_info ohInfo;
    
    /**
     * A non-static inner class, so each instance keeps a hidden reference to its enclosing record,
     * and serializing it also serializes that record.
     */
    public class oh_info implements Serializable, Cloneable {

        private static final long serialVersionUID = -8874308279198606461L;
        public String cause;
        public String causeMessage;

        @Override
        public oh_info clone() {
            try {
                // super.clone already copies both references; the two assignments below keep the
                // same values.
                oh_info cloneOhInfo = (oh_info)super.clone();
                cloneOhInfo.cause = cause;
                cloneOhInfo.causeMessage = causeMessage;
                return cloneOhInfo;
            }
            catch(Exception e) {}

            return null;
        }

        @Override
        public String toString() {
            return "oh_info [ohinfo_cause=" + cause + ", ohinfo_causemessage="
                    + causeMessage + "]";
        }
    }                           

    public InfoOrderHistory_IDusData()
    {
        ohInfo = null;
    }

    @Override
    public Object clone() {
        try{
            // java.lang.Object 의 clone 호출
            InfoOrderHistory_IDusData cloneOh = (InfoOrderHistory_IDusData)super.clone();

            // new String needs each field to be non-null; the "" defaults hold that unless a
            // caller sets one to null.
            cloneOh.created = new String(created);
            cloneOh.modified = new String(modified);
            cloneOh.type = new String(type);
            cloneOh.uuid = new String(uuid);
            cloneOh.userUuid = new String(userUuid);
            cloneOh.artistUuid = new String(artistUuid);
            cloneOh.orderUuid = new String(orderUuid);
            cloneOh.state = new String(state);

            // The cloned cause is a shallow copy, so its hidden outer reference still points at
            // this original record, not at cloneOh.
            cloneOh.ohInfo = ohInfo == null ? null : ohInfo.clone();

            return cloneOh;
        }
        catch(CloneNotSupportedException e)
        {

        }

        return null;
    }

    public String toString()
    {
        return "InfoOrderHistory_IDusData [created=" + created + ", modified=" + modified + ", type=" + type + ", uuid=" + uuid + ", oh_artistuuid=" 
                + artistUuid + ", oh_useruuid=" + userUuid + ", oh_orderuuid=" + orderUuid 
                + ", oh_state=" + state + ", oh_info=" + (ohInfo == null ? "null":ohInfo.toString()) + "]";
    }
}
