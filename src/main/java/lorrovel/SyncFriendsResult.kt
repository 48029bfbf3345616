/*
 * Holds the requested and matched item counts of one sync as a data class.
 */
package lorrovel

data class SyncFriendsResult(

    val requestedItemCount: Int,

    val matchedItemCount: Int
)
