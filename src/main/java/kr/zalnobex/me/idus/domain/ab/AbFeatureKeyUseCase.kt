package kr.zalnobex.me.idus.domain.ab

import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey
import preference.AbPreferenceRepository
import api.abtest.AbGroupSource as AbFeatureRepository
import request.AbRequest as AbFeatureRequest
import session.UserSession

/**
 * 클라이언트 드리븐 AB 테스트를 진행할 화면의 요청에 따라
 * 클라이언트 드리븐 AB 테스트를 위한 테스트 그룹을 얻는다.
 * 한 AB 테스트는 단 한 번만 요청한다.
 */
class AbFeatureKeyUseCase @Inject constructor(
        private val repository: AbFeatureRepository,
        private val preference: AbPreferenceRepository,
        private val analyticsUtil: AnalyticsUtil,
        private val abFeatureKeyProviders: AbFeatureKeyProviders,
) {

    /**
     * @param code 클라이언트 드리븐 AB 테스트가 호출되어야 하는 화면
     */
    fun refreshAbFeatures(
            code: AbFeatureKeyProviders.Code = AbFeatureKeyProviders.Code.CLIENT_DRIVEN_AB_FROM_INTRO,
            callback: (() -> Unit)? = null,
    ) {
        // Without a logged-in user with a numeric id no request is sent and the callback is never
        // invoked.
        UserSession.getInstance().getUserInfo()?.numericId?.let {
            // An absent logger id is sent as an empty appstoreId.
            val s = analyticsUtil.logger.id ?: ""
            val f = this.abFeatureKeyProviders.giveFeatures(code)
            // p holds only the keys whose stored provider version is false, so keys already
            // recorded are left out of providers while features still carries all of f.
            val p = this.removeDuplicatedFeatures(f)

            // 테스트 그룹 요청 인스턴스
            val request = AbFeatureRequest(
                userId = it.toLong(),
                logToken = s,
                featureKeys = f,
                groupKeys = p.map { it.groupKey },
            )
            // Fetched on the IO scheduler, results delivered on the main thread; the callback runs
            // in doOnEvent on error and in subscribe on success, so it fires once.
            repository.fetchAbGroups(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { response, error ->
                        if (error != null) callback?.invoke()
                    }
                    .subscribe {
                        callback?.invoke()
                    }

        } ?: Single.just("").subscribe()
    }

    private fun removeDuplicatedFeatures(abKeys: List<AbFeatureKey>): List<AbFeatureKey> {
        // A key is kept only when the preference returns exactly false.
        return abKeys.filter {
            val keyName = it.name
            false == preference.getABProviderVersion(keyName)
        }.toList()

    }
}
