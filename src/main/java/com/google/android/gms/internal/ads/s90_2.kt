package com.google.android.gms.internal.ads

import app.datepicker.ResultHandler
import app.favorite.UpdateFavoriteUseCase
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import app.artist.api.ArtistApi as ArtistFollowApi
import api2.ArtistApi as WeeklyArtistApi

/**
 * The use cases of the weekly artist detail screen (an own class that the shrinker put in a
 * library package): [a] loads the article and its linked products, [b] reads its empathy state, [c] toggles a linked
 * product in the wishlist, [d] follows the artist (answering the follow coupon, if any) and [e]
 * unfollows. Every answer is delivered on the main thread.
 */
class s90_2(
    @JvmField val a: Detail,
    @JvmField val b: Empathy,
    @JvmField val c: UpdateFavoriteUseCase,
    @JvmField val d: Follow,
    @JvmField val e: Unfollow,
) {

    /** Loads the article; the callback gets null when the request fails or the answer is empty. */
    class Detail(private val api: WeeklyArtistApi) {
        fun solveViaDetail(articleId: String, callback: (SolveViaItem?) -> Unit): Disposable =
            api.fetchSolveViaDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(it.item) }, { callback(null) })

        /**
         * The article's linked products (the sheet's list): ResultHandler kind 21 answers Success with the products, or
         * Empty for none; a failed request answers Failure.
         */
        fun solveViaProducts(articleId: String, callback: (Result2<Any?>) -> Unit): Disposable =
            api.fetchSolveViaBottomSheet(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ResultHandler(21, callback).invoke(it) }, { callback(Result2.Failure(it)) })
    }

    /** The article's empathy count and whether the user has sent one. */
    class EmpathyState(val count: Int, val isEmpathy: Boolean)

    /** Reads the empathy state that the article answer carries; a failed request answers nothing. */
    class Empathy(private val api: WeeklyArtistApi) {
        fun getReviewEmpathy(articleId: String, callback: (EmpathyState) -> Unit): Disposable =
            api.fetchSolveViaDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val item = response.item
                    callback(EmpathyState(item?.empathyCount ?: 0, item?.isEmpathy ?: false))
                }, {})
    }

    /** Follows the artist; on success the callback gets the follow coupon, or null when there is none. */
    class Follow(private val api: ArtistFollowApi) {
        fun manageFavorite(artistId: String?, onSuccess: (FavoriteArtistCouponItem?) -> Unit): Disposable =
            api.addFavoriteArtist(artistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it.couponItem) }, {})
    }

    /** Unfollows the artist; the callback runs once the request succeeded. */
    class Unfollow(private val api: ArtistFollowApi) {
        fun updateFavorite(artistId: String?, onSuccess: () -> Unit): Disposable =
            api.removeFavoriteArtist(artistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess() }, {})
    }
}
