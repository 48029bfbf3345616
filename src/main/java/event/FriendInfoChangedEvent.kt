package event

/**
 * Bus event sent after a friend's information changed. [id] is the friend entry, [userId] the
 * friend's user; [isFriend] and [isAddFriendEnabled] are the new flags, null when unchanged.
 * The anniversary list reloads when [needsReload] is set or [uuid] is not empty.
 */
data class FriendInfoChangedEvent(
    val id: Long? = null,
    val userId: Long? = null,
    val uuid: String? = null,
    val isFriend: Boolean? = null,
    val isAddFriendEnabled: Boolean? = null,
    val needsReload: Boolean = false
)
