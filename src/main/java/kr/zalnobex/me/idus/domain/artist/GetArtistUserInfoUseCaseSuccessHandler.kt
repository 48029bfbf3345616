package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.v2.api.model.artist.ArtistUserInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

/**
 * Handles a successful response when retrieving an artist's user information.
 *
 * Extracts the artist identifier from [LegacySingleModel] and forwards it via [callback].
 *
 * @param callback Invoked with [Resource.Success] when the artist identifier exists,
 * or passed to [EmptyResultHelper] when the identifier is missing.
 */
internal class GetArtistUserInfoUseCaseSuccessHandler(
    private val callback: (Resource<String>) -> Unit
) : (LegacySingleModel<ArtistUserInfo>) -> Unit {
    override fun invoke(data: LegacySingleModel<ArtistUserInfo>) {
        // Either a null data payload or a null artistId leads to the empty path; success always
        // carries a non-null identifier string.
        data.item?.userUuid?.let { artist ->
            callback(Resource.Success(artist))
        } ?: EmptyResultHelper.emitEmpty(callback)
    }
}
