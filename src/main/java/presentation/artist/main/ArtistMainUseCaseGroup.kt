package presentation.artist.main

import api2.MessageApi
import api2.MiscApi
import app.artist.api.ArtistApi
import app.product.CouponDownloader
import app.util.Result2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.message.MessageArtistInfoResponse
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponRequestBody
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse

/**
 * The requests of the artist page. Each use case runs its request on the io scheduler and calls
 * back on the main thread with (result, null) or (null, error); the returned [Disposable] stops it.
 */
class ArtistMainUseCaseGroup(
    artistApi: ArtistApi,
    miscApi: MiscApi,
    messageApi: MessageApi,
    couponDownloader: CouponDownloader,
) {
    /** The artist's home profile (header, statistics, tab menus). */
    val artistUseCase = ArtistHomeUseCase(artistApi)

    /** Follows the artist. */
    val favoriteArtistUseCase = FollowArtistUseCase(artistApi)

    /** Unfollows the artist. */
    val favoriteArtistCompletableUseCase = UnfollowArtistUseCase(artistApi)

    /** The share tooltip message of an affiliate type. */
    val affiliateInfoUseCase = AffiliateTooltipUseCase(miscApi)

    /** The coupon that an affiliate code gives. */
    val affiliateCouponUseCase = AffiliateCouponUseCase(miscApi)

    /** The artist's message-room info, opened from the message button. */
    val artistMessageUseCase = ArtistMessageUseCase(messageApi)

    /** Downloads coupons by id. */
    val couponDownloader = DownloadCouponUseCase(couponDownloader)

    class ArtistHomeUseCase(private val api: ArtistApi) {
        operator fun invoke(artistUuid: String, callback: (ArtistHomeProfileResponse?, Throwable?) -> Unit): Disposable =
            api.getArtistHomeProfile(artistUuid).deliver(callback)
    }

    class FollowArtistUseCase(private val api: ArtistApi) {
        operator fun invoke(artistUuid: String, callback: (FavoriteArtistManageResponse?, Throwable?) -> Unit): Disposable =
            api.addFavoriteArtist(artistUuid).deliver(callback)
    }

    class UnfollowArtistUseCase(private val api: ArtistApi) {
        operator fun invoke(artistUuid: String, callback: (Unit?, Throwable?) -> Unit): Disposable =
            api.removeFavoriteArtist(artistUuid).deliver(callback)
    }

    class AffiliateTooltipUseCase(private val api: MiscApi) {
        operator fun invoke(type: AffiliateType, callback: (ShareTooltipMessageResponse?, Throwable?) -> Unit): Disposable =
            api.fetchAffiliateTooltip(type).deliver(callback)
    }

    class AffiliateCouponUseCase(private val api: MiscApi) {
        operator fun invoke(
            type: AffiliateType,
            affiliateCode: String,
            callback: (AffiliateCouponResponse?, Throwable?) -> Unit
        ): Disposable = api.fetchAffiliateCoupon(type, affiliateCode).deliver(callback)
    }

    class ArtistMessageUseCase(private val api: MessageApi) {
        /** The request is added to [disposables], so clearing them stops it. */
        operator fun invoke(
            artistUuid: String,
            disposables: CompositeDisposable,
            callback: (Item<MessageArtistInfoResponse>?, Throwable?) -> Unit
        ) {
            disposables.add(api.getMessageArtistInfo(artistUuid).deliver(callback))
        }
    }

    class DownloadCouponUseCase(private val downloader: CouponDownloader) {
        operator fun invoke(request: CouponRequestBody, callback: (CouponDownloadResponse?, Throwable?) -> Unit): Disposable =
            downloader.download(request) { result ->
                when (result) {
                    is Result2.Success -> callback(result.value, null)
                    is Result2.Failure -> callback(null, result.error)
                    is Result2.Empty -> callback(null, null)
                }
            }
    }
}

private fun <T : Any> Single<T>.deliver(callback: (T?, Throwable?) -> Unit): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callback(it, null) }, { callback(null, it) })

private fun Completable.deliver(callback: (Unit?, Throwable?) -> Unit): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callback(Unit, null) }, { callback(null, it) })
