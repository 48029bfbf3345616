/*
 * Column name lists for each local table, in the order buildCreateTableSql writes them. None
 * begins with "_id", so every column becomes text and no table gets an autoincrement key.
 * temp02Columns also names the columns that LoadContentsTask reads back.
 */
package app.localdb;

public final class TableColumns {
    /**
     * This list is used for the USERDATA table, not STORY; storyColumns below serves STORY.
     */
    public static final String[] storyColumnsUserData = {"IDUS_moddate", "IDUS_type", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2"};
    /**
     * Used for USERSDATA. It is the only list besides MESSAGEGROUP and the order tables that
     * starts with IDUS_create rather than IDUS_moddate.
     */
    public static final String[] usersDataColumns = {"IDUS_create", "IDUS_moddate", "IDUS_type", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "uuid", "name", "artistName", "profileImg"};
    public static final String[] noticeColumns = {"IDUS_moddate", "IDUS_index", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2"};
    public static final String[] productsColumns = {"IDUS_moddate", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "productUuid", "mainImg", "productName", "artistName", "artistUuid"};
    public static final String[] productFavColumns = {"IDUS_moddate", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "productUuid"};
    public static final String[] categoriesColumns = {"IDUS_moddate", "IDUS_index", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid"};
    public static final String[] messageColumns = {"IDUS_moddate", "IDUS_contents", "IDUS_state", "IDUS_userUuid", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "msg_userUuid", "uuid", "upload"};
    public static final String[] messageGroupColumns = {"IDUS_create", "IDUS_contents", "IDUS_state", "IDUS_userUuid", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "unread_count", "msg_uuid", "IDUS_dummy3", "IDUS_dummy4", "IDUS_dummy5"};
    public static final String[] commentColumns = {"IDUS_moddate", "IDUS_contents", "IDUS_state", "IDUS_reply_type", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "upload"};
    public static final String[] storyColumns = {"IDUS_moddate", "IDUS_index", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "upload"};
    public static final String[] shoppingBagColumns = {"IDUS_moddate", "IDUS_index", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "s_useruuid", "sb_artistuuid", "sb_productuuid"};
    public static final String[] ordersColumns = {"IDUS_create", "IDUS_date", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "o_useruuid"};
    public static final String[] ordersHistoryColumns = {"IDUS_create", "IDUS_date", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "o_uuid", "status"};
    /**
     * LoadContentsTask also passes this list to queryRows, so a name removed here is no longer
     * copied into returned rows. IDUS_create is the lookup key and IDUS_contents the value
     * returned.
     */
    public static final String[] temp02Columns = {"IDUS_create", "IDUS_date", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "IDUS_dummy3", "status"};
    /**
     * TEMP03, TEMP04 and TEMP05 repeat the TEMP02 list exactly. Each is a separate array, so
     * changing one does not change the others.
     */
    public static final String[] temp03Columns = {"IDUS_create", "IDUS_date", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "IDUS_dummy3", "status"};
    public static final String[] temp04Columns = {"IDUS_create", "IDUS_date", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "IDUS_dummy3", "status"};
    public static final String[] temp05Columns = {"IDUS_create", "IDUS_date", "IDUS_contents", "IDUS_dummy1", "IDUS_dummy2", "user_uuid", "uuid", "IDUS_dummy3", "status"};
}
