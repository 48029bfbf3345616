/*
 * Builds an ArtistProfileDetail from a profile and its page of comments, then delivers it to the
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile
import kr.zalnobex.me.idus.api.model.base.Item
import model.ArtistProfileDetail
import resource.Resource

internal class GetArtistProfileOnLoaded(
    private val callback: (Resource<ArtistProfileDetail>) -> Unit
) : (Pair<Item<ArtistProfile>, ArtistItems<ArtistProfileComment>>) -> Unit {

    override fun invoke(data: Pair<Item<ArtistProfile>, ArtistItems<ArtistProfileComment>>) {
        // Null comment fields fall back to defaults: a null items list becomes empty, and a null
        // total or current becomes 0. For example, items=null, total=12 and current=null give no
        // comments, a totalCommentCount of 12 and a commentPageSize of 0.
        callback.invoke(
            Resource.Success(
                ArtistProfileDetail(
                    profile = data.first.value,
                    comments = data.second.items.orEmpty(),
                    totalCommentCount = data.second.total ?: 0,
                    commentPageSize = data.second.current ?: 0
                )
            )
        )
    }
}
