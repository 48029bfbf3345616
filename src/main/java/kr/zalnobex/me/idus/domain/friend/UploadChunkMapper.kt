/*
 * Sends one chunk of contacts to the upload API held by the use case and returns its pending
 * response; ContactsSyncMapper calls it once per chunk.
 */
package kr.zalnobex.me.idus.domain.friend

import io.reactivex.Single
import app.di.ContactUploadUseCase as SyncFriendsFromContactsUseCase
import kr.zalnobex.me.idus.api.model.friend.UploadContact as Contact
import kr.zalnobex.me.idus.api.model.friend.UploadFriendResponse

class UploadChunkMapper(private val useCase: SyncFriendsFromContactsUseCase) : Function1<List<Contact>, Single<UploadFriendResponse>> {
    override fun invoke(chunk: List<Contact>): Single<UploadFriendResponse> {
        return useCase.apis.uploadContacts(chunk)
    }
}
