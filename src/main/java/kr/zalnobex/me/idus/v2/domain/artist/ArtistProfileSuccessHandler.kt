/*
 * Merges a profile item and a page of profile comments into a single ArtistProfileDetail and
 * reports it as ApiResult.Success. The first half of the pair must hold an ArtistProfile, because
 * it is cast directly.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import model.ArtistProfileDetail
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile

class ArtistProfileSuccessHandler(private val callback: (ApiResult<ArtistProfileDetail>) -> Unit) :
    (Pair<Item<ArtistProfile>, ArtistItems<ArtistProfileComment>>) -> Unit {
    override fun invoke(pair: Pair<Item<ArtistProfile>, ArtistItems<ArtistProfileComment>>) {
        // Null comment data is replaced with defaults. For example, items null, total 12 and
        // current 1 give an empty comment list with total 12 and current 1, and a null total
        // becomes 0.
        pair.second.items.let { comments ->
            callback(
                ApiResult.Success(
                    ArtistProfileDetail(
                        pair.first.item as ArtistProfile,
                        comments ?: listOf(),
                        pair.second.total ?: 0,
                        pair.second.current ?: 0
                    )
                )
            )
        }
    }
}
