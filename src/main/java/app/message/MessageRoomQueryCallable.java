/*
 * A Callable whose behaviour is picked by kind at construction. Kind 0 is built from a
 * MessageRoomDao2 and a RoomSQLiteQuery. It runs the query on the DAO's database and maps each
 * cursor row back into a MessageRoomItem, rebuilding the nested picture and loyal-customer objects
 * from their flattened columns. It reads the same nineteen column names that
 * MessageRoomInsertAdapter writes. Any other kind packs source and arg into MeasurementOptions and
 * returns a new v6_2 around them.
 */
package app.message;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.google.android.gms.internal.measurement.v6_2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import measurement.MeasurementOptions;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kr.zalnobex.me.idus.legacy.data.api.data.message.LoyalCustomer;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;

public final class MessageRoomQueryCallable implements Callable {
  /**
   * 0 selects the Room query path. The no-argument constructor sets 1, and call treats every
   * nonzero value the same way.
   */
  public final int kind;
  /**
   * For kind 0 this is the DAO, whose source field holds the RoomDatabase; on the other path it is
   * a String name.
   */
  public Object source;
  /**
   * For kind 0 this is the RoomSQLiteQuery to run and later release; on the other path it is the
   * d_2 value.
   */
  public Object arg;

  @Override
  public void finalize() throws Throwable {
    // Only kind 0 holds a RoomSQLiteQuery. It is released when the garbage collector finalizes this
    // object, not when call returns, so the statement stays held until then.
    switch (kind) {
      case 0:
        ((RoomSQLiteQuery) arg).release();
        break;
      default:
        super.finalize();
        break;
    }
  }

  /**
   * Leaves source and arg null. If they are not assigned before call, the non-query path builds
   * options with null fields.
   */
  public MessageRoomQueryCallable() {
    this.kind = 1;
  }

  public MessageRoomQueryCallable(final MessageRoomDao2 dao, final RoomSQLiteQuery arg) {
    this.kind = 0;
    this.source = dao;
    this.arg = arg;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: {
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor query = DBUtil.query((RoomDatabase) ((MessageRoomDao2) source).source, (RoomSQLiteQuery) arg, false, null);
        final ArrayList<MessageRoomItem> list;
        try {
          // Each index is looked up by name once, before the loop. getColumnIndexOrThrow throws if
          // the projection lacks a column, so the SQL passed in must select all nineteen of these
          // names.
          final int artistUuidColumn = CursorUtil.getColumnIndexOrThrow(query, "artist_uuid");
          final int userUuidColumn = CursorUtil.getColumnIndexOrThrow(query, "user_uuid");
          final int msgTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "msgType");
          final int msgUuidColumn = CursorUtil.getColumnIndexOrThrow(query, "msgUuid");
          final int notiIdColumn = CursorUtil.getColumnIndexOrThrow(query, "notiId");
          final int modifiedColumn = CursorUtil.getColumnIndexOrThrow(query, "modified");
          final int unreadArtistColumn = CursorUtil.getColumnIndexOrThrow(query, "unreadArtist");
          final int unreadUserColumn = CursorUtil.getColumnIndexOrThrow(query, "unreadUser");
          final int messageColumn = CursorUtil.getColumnIndexOrThrow(query, "message");
          final int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
          final int artistNameColumn = CursorUtil.getColumnIndexOrThrow(query, "artistName");
          final int picPathColumn = CursorUtil.getColumnIndexOrThrow(query, "room_picPath");
          final int picTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "room_picType");
          final int picFileUuidColumn = CursorUtil.getColumnIndexOrThrow(query, "room_picFileUuid");
          final int widthColumn = CursorUtil.getColumnIndexOrThrow(query, "room_width");
          final int heightColumn = CursorUtil.getColumnIndexOrThrow(query, "room_height");
          final int gradeImageColumn = CursorUtil.getColumnIndexOrThrow(query, "loyal_grade_image");
          final int gradeLabelColumn = CursorUtil.getColumnIndexOrThrow(query, "loyal_grade_label");
          final int gradeTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "loyal_grade_type");
          // Sizing the list by row count avoids regrowth. An empty result yields an empty list,
          // not null.
          final int count = query.getCount();
          list = new ArrayList<MessageRoomItem>(count);
          while (query.moveToNext()) {
            PictureItem userPicture;
            // A PictureItem is built when at least one of the five picture columns is non-null.
            // When all five are NULL, the item gets no picture.
            if (!query.isNull(picPathColumn) || !query.isNull(picTypeColumn) || !query.isNull(picFileUuidColumn) || !query.isNull(widthColumn) || !query.isNull(heightColumn)) {
              userPicture = new PictureItem();
              String picPath;
              if (query.isNull(picPathColumn)) {
                picPath = null;
              }
              else {
                picPath = query.getString(picPathColumn);
              }
              userPicture.setPicPath(picPath);
              String picType;
              if (query.isNull(picTypeColumn)) {
                picType = null;
              }
              else {
                picType = query.getString(picTypeColumn);
              }
              userPicture.setPicType(picType);
              String picFileUuid;
              if (query.isNull(picFileUuidColumn)) {
                picFileUuid = null;
              }
              else {
                picFileUuid = query.getString(picFileUuidColumn);
              }
              userPicture.setPicFileUuid(picFileUuid);
              // Width and height use getInt without a null check, so a NULL size in an otherwise
              // present picture reads as 0. For example, a row with picPath set and room_width
              // NULL gives width 0.
              userPicture.setWidth(query.getInt(widthColumn));
              userPicture.setHeight(query.getInt(heightColumn));
            }
            else {
              userPicture = null;
            }
            LoyalCustomer loyalCustomer;
            // The loyal-customer columns follow the same rule: one non-null value among the three
            // is enough to build the object, and the missing ones become null fields.
            if (!query.isNull(gradeImageColumn) || !query.isNull(gradeLabelColumn) || !query.isNull(gradeTypeColumn)) {
              String gradeImage;
              if (query.isNull(gradeImageColumn)) {
                gradeImage = null;
              }
              else {
                gradeImage = query.getString(gradeImageColumn);
              }
              String gradeLabel;
              if (query.isNull(gradeLabelColumn)) {
                gradeLabel = null;
              }
              else {
                gradeLabel = query.getString(gradeLabelColumn);
              }
              String gradeType;
              if (query.isNull(gradeTypeColumn)) {
                gradeType = null;
              }
              else {
                gradeType = query.getString(gradeTypeColumn);
              }
              loyalCustomer = new LoyalCustomer(gradeImage, gradeLabel, gradeType);
            }
            else {
              loyalCustomer = null;
            }
            // Scalar columns map one-to-one onto setters, and a NULL column becomes a null field
            // rather than an empty string.
            final MessageRoomItem item = new MessageRoomItem();
            String artistUuid;
            if (query.isNull(artistUuidColumn)) {
              artistUuid = null;
            }
            else {
              artistUuid = query.getString(artistUuidColumn);
            }
            item.setArtistUuid(artistUuid);
            String userUuid;
            if (query.isNull(userUuidColumn)) {
              userUuid = null;
            }
            else {
              userUuid = query.getString(userUuidColumn);
            }
            item.setUserUuid(userUuid);
            String msgType;
            if (query.isNull(msgTypeColumn)) {
              msgType = null;
            }
            else {
              msgType = query.getString(msgTypeColumn);
            }
            item.setMsgType(msgType);
            String msgUuid;
            if (query.isNull(msgUuidColumn)) {
              msgUuid = null;
            }
            else {
              msgUuid = query.getString(msgUuidColumn);
            }
            item.setMsgUuid(msgUuid);
            String notiId;
            if (query.isNull(notiIdColumn)) {
              notiId = null;
            }
            else {
              notiId = query.getString(notiIdColumn);
            }
            item.setNotiId(notiId);
            String modified;
            if (query.isNull(modifiedColumn)) {
              modified = null;
            }
            else {
              modified = query.getString(modifiedColumn);
            }
            item.setModified(modified);
            String unreadArtist;
            if (query.isNull(unreadArtistColumn)) {
              unreadArtist = null;
            }
            else {
              unreadArtist = query.getString(unreadArtistColumn);
            }
            item.setUnreadArtist(unreadArtist);
            String unreadUser;
            if (query.isNull(unreadUserColumn)) {
              unreadUser = null;
            }
            else {
              unreadUser = query.getString(unreadUserColumn);
            }
            item.setUnreadUser(unreadUser);
            String message;
            if (query.isNull(messageColumn)) {
              message = null;
            }
            else {
              message = query.getString(messageColumn);
            }
            item.setMessage(message);
            String name;
            if (query.isNull(nameColumn)) {
              name = null;
            }
            else {
              name = query.getString(nameColumn);
            }
            item.setName(name);
            String artistName;
            if (query.isNull(artistNameColumn)) {
              artistName = null;
            }
            else {
              artistName = query.getString(artistNameColumn);
            }
            item.setArtistName(artistName);
            item.setUserPicture(userPicture);
            item.setLoyalCustomer(loyalCustomer);
            list.add(item);
          }
        }
        finally {
          // Closing in finally releases the cursor even if mapping a row throws. The
          // RoomSQLiteQuery is not released here.
          query.close();
        }
        return list;
      }
      default: {
        // This path does no database work; it only places the two stored values into
        // MeasurementOptions.
        com.google.android.gms.measurement.internal.d_2 measurement = (com.google.android.gms.measurement.internal.d_2) arg;
        String name = (String) source;
        MeasurementOptions measurementOptions = new MeasurementOptions();
        measurementOptions.measurement = measurement;
        measurementOptions.name = name;
        return new v6_2(measurementOptions);
      }
    }
  }
}
