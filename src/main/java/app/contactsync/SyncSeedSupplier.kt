package app.contactsync

import java.util.concurrent.Callable
import lorrovel.SyncFriendsResult

/**
 * The seed of the contact upload's reduce (ResponseDispatcher kind 4): the number of contacts sent
 * ([requestedItemCount], the whole list before chunking) and the matches counted so far
 * ([matchedItemCount], 0 at the start). A fresh result is made for each subscription.
 */
class SyncSeedSupplier(val requestedItemCount: Int, val matchedItemCount: Int) : Callable<SyncFriendsResult> {

    override fun call(): SyncFriendsResult = SyncFriendsResult(requestedItemCount, matchedItemCount)
}
