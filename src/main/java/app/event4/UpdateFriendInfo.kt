/*
 * Only referenceId is required: name and notification flag default to null, and deletedFriend
 * defaults to false.
 */
package app.event4

data class UpdateFriendInfo(
    val referenceId: Long,
    val name: String? = null,
    val isAllowedNotification: Boolean? = null,
    val deletedFriend: Boolean = false
)
