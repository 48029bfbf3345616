/*
 * Handles a failed followed-artist list request: the throwable goes to the app logger first, then
 * the callback is invoked with a Loading resource.
 */
package kr.zalnobex.me.idus.domain.myinfo.follow

import app.logging2.AppLog as ErrorLogger
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import resource.Resource

internal class GetFollowArtistListErrorCallback(val callback: (Resource<Items<FollowArtist>>) -> Unit) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        ErrorLogger.log(throwable)
        // The callback never receives the throwable here; only the logger does.
        callback(Resource.Loading())
    }
}
