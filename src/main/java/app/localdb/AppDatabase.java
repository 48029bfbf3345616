/*
 * Defines the local SQLite schema. buildCreateTableSql turns a table name and a column list into a
 * CREATE TABLE IF NOT EXISTS statement, and createSchema puts each table's statement in a map
 * together with its DROP statement. DatabaseManager.open calls createSchema and hands the list to
 * DatabaseHelper, which runs the create entries on first open and the drop entries on a version
 * upgrade. The list order fixes the order in which tables are created and dropped.
 */
package app.localdb;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppDatabase extends DatabaseManager {

    public AppDatabase(Context context) {
        super(context);
    }

    // A leading "_id" column becomes an autoincrement primary key; all other columns are text
    public static String buildCreateTableSql(String tableName, String[] columns) {

        // Precondition: columns must hold at least one name, because columns[0] is read first; an
        // empty array throws ArrayIndexOutOfBoundsException.
        StringBuilder builder = new StringBuilder();
        int i;
        // Example: ("T", {"_id", "a", "b"}) yields "CREATE TABLE IF NOT EXISTS T ( _id INTEGER
        // PRIMARY KEY AUTOINCREMENT,a text, b text)". No space follows the key column's comma.
        if (columns[0].equals("_id")) {
            builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" ( ").append(columns[0]).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");

            // The loop starts at 1 because column 0 is already written as the key. The last column
            // closes the parenthesis instead of adding a separator.
            for (int i1 = 1; i1 < columns.length; ++i1) {
                builder.append(columns[i1]).append(" text");
                if (i1 < columns.length - 1) {
                    builder.append(", ");
                } else {
                    builder.append(")");
                }
            }
        } else {
            // Example: ("T", {"a", "b"}) yields "CREATE TABLE IF NOT EXISTS T ( a text, b text)".
            // Every column array in TableColumns starts with a name other than "_id", so each
            // table in createSchema takes this branch and has only text columns.
            builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" ( ");

            for (i = 0; i < columns.length; ++i) {
                builder.append(columns[i]).append(" text");
                if (i < columns.length - 1) {
                    builder.append(", ");
                } else {
                    builder.append(")");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Returns one map per table with a "create" and a "dropTable" statement; DatabaseHelper reads
     * these keys, plus "upgrade". The seventeen maps are listed as USERDATA, USERSDATA, NOTICE,
     * PRODUCTS, PRODUCTFAV, CATEGORIES, MESSAGE, MESSAGEGROUP, COMMENT, STORY, SHOPPINGBAG,
     * ORDERS, ORDERSHISTORY, then TEMP02 to TEMP05.
     */
    @Override
    public final ArrayList<HashMap<String, String>> createSchema() {
        // The USERDATA table takes its columns from storyColumnsUserData.
        String CREATE_IDUS_DB_USERSTORY = buildCreateTableSql("USERDATA", TableColumns.storyColumnsUserData);
        ArrayList<HashMap<String, String>> schema = new ArrayList<>();
        HashMap<String, String> userDataMap = new HashMap<>();
        userDataMap.put("create", CREATE_IDUS_DB_USERSTORY);
        userDataMap.put("dropTable", "DROP TABLE IF EXISTS USERDATA");
        // Only this entry carries an "upgrade" key, and it is empty. Its "dropTable" is non-empty,
        // so DatabaseHelper.onUpgrade takes the drop branch and never reaches it.
        userDataMap.put("upgrade", "");

        String createUsersData = buildCreateTableSql("USERSDATA", TableColumns.usersDataColumns);
        // Each map is appended one step after it is filled, so the list order still follows the
        // table order. Moving these adds changes the creation and drop order.
        schema.add(userDataMap);
        HashMap<String, String> usersDataMap = new HashMap<>();
        usersDataMap.put("create", createUsersData);
        usersDataMap.put("dropTable", "DROP TABLE IF EXISTS USERSDATA");

        String createNotice = buildCreateTableSql("NOTICE", TableColumns.noticeColumns);
        schema.add(usersDataMap);
        HashMap<String, String> noticeMap = new HashMap<>();
        noticeMap.put("create", createNotice);
        noticeMap.put("dropTable", "DROP TABLE IF EXISTS NOTICE");

        String createProducts = buildCreateTableSql("PRODUCTS", TableColumns.productsColumns);
        schema.add(noticeMap);
        HashMap<String, String> productsMap = new HashMap<>();
        productsMap.put("create", createProducts);
        productsMap.put("dropTable", "DROP TABLE IF EXISTS PRODUCTS");

        String createProductFav = buildCreateTableSql("PRODUCTFAV", TableColumns.productFavColumns);
        schema.add(productsMap);
        HashMap<String, String> productFavMap = new HashMap<>();
        productFavMap.put("create", createProductFav);
        productFavMap.put("dropTable", "DROP TABLE IF EXISTS PRODUCTFAV");

        String createCategories = buildCreateTableSql("CATEGORIES", TableColumns.categoriesColumns);
        schema.add(productFavMap);
        HashMap<String, String> categoriesMap = new HashMap<>();
        categoriesMap.put("create", createCategories);
        categoriesMap.put("dropTable", "DROP TABLE IF EXISTS CATEGORIES");

        String createMessage = buildCreateTableSql("MESSAGE", TableColumns.messageColumns);
        schema.add(categoriesMap);
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("create", createMessage);
        messageMap.put("dropTable", "DROP TABLE IF EXISTS MESSAGE");

        String createMessageGroup = buildCreateTableSql("MESSAGEGROUP", TableColumns.messageGroupColumns);
        schema.add(messageMap);
        HashMap<String, String> messageGroupMap = new HashMap<>();
        messageGroupMap.put("create", createMessageGroup);
        messageGroupMap.put("dropTable", "DROP TABLE IF EXISTS MESSAGEGROUP");

        String createComment = buildCreateTableSql("COMMENT", TableColumns.commentColumns);
        schema.add(messageGroupMap);
        HashMap<String, String> commentMap = new HashMap<>();
        commentMap.put("create", createComment);
        commentMap.put("dropTable", "DROP TABLE IF EXISTS COMMENT");

        String createStory = buildCreateTableSql("STORY", TableColumns.storyColumns);
        schema.add(commentMap);
        HashMap<String, String> storyMap = new HashMap<>();
        storyMap.put("create", createStory);
        storyMap.put("dropTable", "DROP TABLE IF EXISTS STORY");

        String createShoppingBag = buildCreateTableSql("SHOPPINGBAG", TableColumns.shoppingBagColumns);
        schema.add(storyMap);
        HashMap<String, String> shoppingBagMap = new HashMap<>();
        shoppingBagMap.put("create", createShoppingBag);
        shoppingBagMap.put("dropTable", "DROP TABLE IF EXISTS SHOPPINGBAG");

        String createOrders = buildCreateTableSql("ORDERS", TableColumns.ordersColumns);
        schema.add(shoppingBagMap);
        HashMap<String, String> ordersMap = new HashMap<>();
        ordersMap.put("create", createOrders);
        ordersMap.put("dropTable", "DROP TABLE IF EXISTS ORDERS");

        String createOrdersHistory = buildCreateTableSql("ORDERSHISTORY", TableColumns.ordersHistoryColumns);
        schema.add(ordersMap);
        HashMap<String, String> ordersHistoryMap = new HashMap<>();
        ordersHistoryMap.put("create", createOrdersHistory);
        ordersHistoryMap.put("dropTable", "DROP TABLE IF EXISTS ORDERSHISTORY");

        // TEMP02 to TEMP05 use column arrays with identical contents, so these four tables share
        // one layout.
        String createTemp02 = buildCreateTableSql("TEMP02", TableColumns.temp02Columns);
        schema.add(ordersHistoryMap);
        HashMap<String, String> temp02Map = new HashMap<>();
        temp02Map.put("create", createTemp02);
        temp02Map.put("dropTable", "DROP TABLE IF EXISTS TEMP02");

        String createTemp03 = buildCreateTableSql("TEMP03", TableColumns.temp03Columns);
        schema.add(temp02Map);
        HashMap<String, String> temp03Map = new HashMap<>();
        temp03Map.put("create", createTemp03);
        temp03Map.put("dropTable", "DROP TABLE IF EXISTS TEMP03");

        String createTemp04 = buildCreateTableSql("TEMP04", TableColumns.temp04Columns);
        schema.add(temp03Map);
        HashMap<String, String> temp04Map = new HashMap<>();
        temp04Map.put("create", createTemp04);
        temp04Map.put("dropTable", "DROP TABLE IF EXISTS TEMP04");

        String createTemp05 = buildCreateTableSql("TEMP05", TableColumns.temp05Columns);
        schema.add(temp04Map);
        HashMap<String, String> temp05Map = new HashMap<>();
        temp05Map.put("create", createTemp05);
        temp05Map.put("dropTable", "DROP TABLE IF EXISTS TEMP05");

        // The last map is added only here, after the final table block; without this line TEMP05
        // would never be created.
        schema.add(temp05Map);
        return schema;
    }
}
