/*
 * Binds one MessageRoomItem into an INSERT OR REPLACE statement on MESSAGE_ROOM, so a row that
 * conflicts with a unique constraint is replaced rather than failing the insert. createQuery fixes
 * nineteen column positions, and bind fills each placeholder by its one-based index in that same
 * order. The nested picture and loyal-customer objects are flattened into their own columns. Null
 * string values, and every column of an absent nested object, are bound as SQL NULL.
 */
package app.message;

import androidx.room.RoomDatabase;

import app.db.InsertionAdapter;
import util.BindUtils;
import androidx.sqlite.db.SupportSQLiteStatement;

import kr.zalnobex.me.idus.legacy.data.api.data.message.LoyalCustomer;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;

public final class MessageRoomInsertAdapter extends InsertionAdapter {
  public MessageRoomInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Column order here defines the placeholder indexes that bind uses. Adding or moving a column
    // means renumbering every later bind call.
    return "INSERT OR REPLACE INTO `MESSAGE_ROOM` (`artist_uuid`,`user_uuid`,`msgType`,`msgUuid`,`notiId`,`modified`,`unreadArtist`,`unreadUser`,`message`,`name`,`artistName`,`room_picPath`,`room_picType`,`room_picFileUuid`,`room_width`,`room_height`,`loyal_grade_image`,`loyal_grade_label`,`loyal_grade_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    // The caller must pass a MessageRoomItem, because any other type fails this cast.
    final MessageRoomItem value = (MessageRoomItem) o;
    if (value.getArtistUuid() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getArtistUuid());
    }
    if (value.getUserUuid() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getUserUuid());
    }
    if (value.getMsgType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getMsgType());
    }
    if (value.getMsgUuid() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getMsgUuid());
    }
    if (value.getNotiId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getNotiId());
    }
    if (value.getModified() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getModified());
    }
    // The unread values are bound as text, like the other scalar fields.
    if (value.getUnreadArtist() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getUnreadArtist());
    }
    if (value.getUnreadUser() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getUnreadUser());
    }
    if (value.getMessage() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getMessage());
    }
    if (value.getName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getName());
    }
    if (value.getArtistName() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, value.getArtistName());
    }
    // The picture fields start at index 12, right after artistName at 11.
    final PictureItem userPicture = value.getUserPicture();
    if (userPicture != null) {
      if (userPicture.getPicPath() == null) {
        statement.bindNull(12);
      } else {
        statement.bindString(12, userPicture.getPicPath());
      }
      if (userPicture.getPicType() == null) {
        statement.bindNull(13);
      } else {
        statement.bindString(13, userPicture.getPicType());
      }
      if (userPicture.getPicFileUuid() == null) {
        statement.bindNull(14);
      } else {
        statement.bindString(14, userPicture.getPicFileUuid());
      }
      // Width and height are bound as numbers with no null check, unlike the string fields of the
      // picture.
      statement.bindLong(15, userPicture.getWidth());
      statement.bindLong(16, userPicture.getHeight());
    } else {
      // With no picture, indexes 12 through 15 go to BindUtils.bindNulls, and 16 is bound NULL
      // directly.
      BindUtils.bindNulls(statement, 12, 13, 14, 15);
      statement.bindNull(16);
    }
    final LoyalCustomer loyalCustomer = value.getLoyalCustomer();
    if (loyalCustomer != null) {
      if (loyalCustomer.getGradeImage() == null) {
        statement.bindNull(17);
      } else {
        statement.bindString(17, loyalCustomer.getGradeImage());
      }
      if (loyalCustomer.getGradeLabel() == null) {
        statement.bindNull(18);
      } else {
        statement.bindString(18, loyalCustomer.getGradeLabel());
      }
      if (loyalCustomer.getGradeType() == null) {
        statement.bindNull(19);
      } else {
        statement.bindString(19, loyalCustomer.getGradeType());
      }
    } else {
      // With no loyal customer, all three grade columns are bound NULL. The reader in
      // MessageRoomQueryCallable turns three NULL grade columns back into a null LoyalCustomer.
      statement.bindNull(17);
      statement.bindNull(18);
      statement.bindNull(19);
    }
  }
}
