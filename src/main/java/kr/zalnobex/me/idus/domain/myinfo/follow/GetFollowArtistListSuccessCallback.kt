/*
 * Forwards a successfully loaded followed-artist page to the callback by wrapping the received
 * Items in Resource.Success, with no filtering or emptiness check at this step.
 */
package kr.zalnobex.me.idus.domain.myinfo.follow

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import resource.Resource

internal class GetFollowArtistListSuccessCallback(val callback: (Resource<Items<FollowArtist>>) -> Unit) : Function1<Items<FollowArtist>, Unit> {

    override fun invoke(response: Items<FollowArtist>) {
        Resource.Success(response).also {
            callback(it)
        }
    }

}
