package app.product

import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import legacy.LegacyApi
import user.session.UserSession

/**
 * Holds the legacy API; loads the first page of a product's comments.
 */
class ShareApiHolder(
    private val api: LegacyApi
) {
    /** The signed-in user's uuid is sent so the server can mark the user's own comments. */
    fun execute(
        productUuid: String,
        callback: (Result<ArtistItems<*>>) -> Unit
    ): Disposable =
        api.getArtistProfileComments(1, CommentStyle.COMMENT_PRODUCT.style, productUuid, UserSession.getUserInfo()?.uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.invoke(Result.Success(it)) },
                { callback.invoke(Result.Failure(it)) }
            )
}
