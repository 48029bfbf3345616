/*
 * Reads and writes MESSAGE_ROOM rows by room uuid, user uuid and artist uuids through Room.
 */
package app.message

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem

@Dao
interface MessageRoomDao2 {

    /**
     * A row whose primary key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRooms(vararg messageRoomItem: MessageRoomItem)

    /**
     * Room yields the first row, so the LiveData holds the user's most recently modified room.
     */
    @Query("SELECT * FROM MESSAGE_ROOM WHERE user_uuid = :uuid ORDER BY modified DESC")
    fun findRoom(uuid:String): LiveData<MessageRoomItem>

    @Query("DELETE FROM MESSAGE_ROOM WHERE uuid = :uid")
    fun deleteRoom(uid: String)

    @Query("DELETE FROM MESSAGE_ROOM WHERE user_uuid = :userUuid AND artist_uuid IN (" +
            ":artistUuids" +
            ")")
    fun deleteMessagesForArtists(userUuid: String, vararg artistUuids: String)
}
