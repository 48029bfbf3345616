/*
 * Fetches new-product ad recommendations through HomeApi and reports the outcome through a
 * Resource callback. When isItemDuration is true, the user's stored uuid decides whether the
 * caller's request is kept or replaced by one built from recently viewed product uuids. The call
 * is subscribed on the io scheduler and results arrive on the Android main thread. The returned
 * Disposable is also added to the caller's CompositeDisposable, so clearing that composite cancels
 * the request.
 */
package kr.zalnobex.me.idus.domain.recommendation.ad

import reporter.ErrorReporter
import recentlyviewed.RecentlyViewedProductManager
import user.session.UserSession as UserInfoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import resource.Resource
import xd.HomeApi

class GetAdNewProductRecommendListUseCase(
        private val recentlyViewedProductManager: RecentlyViewedProductManager,
        private val apis: HomeApi
) {

    fun execute(
            isItemDuration: Boolean,
            adNewProductRecommendRequest: AdNewProductRecommendRequest,
            compositeDisposable: CompositeDisposable,
            callback: (Resource<WeldaTroResponse>) -> Unit
    ): Disposable {
        val request: AdNewProductRecommendRequest = if (isItemDuration) {
            val userInfo: UserInfo? = UserInfoManager.getInstance().loadUserInfo()
            val uuid = userInfo?.uuid
            val isBlank: Boolean
            // Users without a real uuid get a request built from recently viewed products
            isBlank = try {
                // Blank means there is no user info, the uuid is null or empty, or it equals the
                // fixed uuid constant here; any exception during the check also counts as blank.
                uuid == null || "" == uuid || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } catch (exception: Exception) {
                true
            }

            if (isBlank) {
                // In this branch the caller's request is ignored, and only the recently viewed
                // uuids are sent.
                AdNewProductRecommendRequest(recentlyViewedProductManager.loadRecentProductUuids())
            } else {
                adNewProductRecommendRequest
            }
        } else {
            adNewProductRecommendRequest
        }

        return apis.getAdNewProductRecommendList(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    callback.invoke(Resource.Error(it))
                }
                .subscribe {
                    // Both a null and an empty items list go to ErrorReporter.reportEmpty instead
                    // of Success.
                    if (it.value.items.isNullOrEmpty()) {
                        ErrorReporter.reportEmpty(callback)
                    } else {
                        callback.invoke(Resource.Success(it.value))
                    }
                }
                .also { compositeDisposable.add(it) }
    }
}
