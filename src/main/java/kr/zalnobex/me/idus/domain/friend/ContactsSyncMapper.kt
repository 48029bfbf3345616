/*
 * Uploads a contact list in pieces through UploadChunkMapper and folds every response into one
 * SyncFriendsResult via LorroVelCountAccumulator.
 */
package kr.zalnobex.me.idus.domain.friend

import app.di.ContactUploadUseCase as SyncFriendsFromContactsUseCase
import kr.zalnobex.me.idus.api.model.friend.UploadContact as Contact
import lorrovel.SyncFriendsResult
import io.reactivex.Observable
import io.reactivex.Single

class ContactsSyncMapper(private val useCase: SyncFriendsFromContactsUseCase) : Function1<List<Contact>, Single<SyncFriendsResult>> {
    override fun invoke(contacts: List<Contact>): Single<SyncFriendsResult> {
        val total = contacts.size

        // Uploads the contacts in chunks of 1000 and sums the counts reported for each chunk.
        val chunk = contacts.chunked(1000)

        // For example, 2500 contacts give three uploads (1000, 1000, 500) and requestedItemCount
        // 2500; an empty list emits the seed unchanged, and one failed upload fails the whole
        // Single.
        return Observable.fromIterable(chunk)
            .flatMapSingle(UploadChunkMapper(useCase)::invoke)
            .reduce(SyncFriendsResult(requestedItemCount = total, matchedItemCount = 0), LorroVelCountAccumulator::invoke)
    }
}
