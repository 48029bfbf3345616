package kr.zalnobex.me.idus.api.data.abfeature

import abrequest.AbFeatureRequest
import abtest.AbFeatureDataRepository
import abtest.AbFeatureRemoteDataSource
import bus.EventBus
import event.AbFeatureUpdatedEvent
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureStatus
import kr.zalnobex.me.idus.api.model.abtest.AbGroup
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorageVolatile

class DefaultAbFeatureDataRepository(
    private val dataSource: AbFeatureRemoteDataSource,
    private val preferenceStorage: PreferenceStorageVolatile
) : AbFeatureDataRepository {

    /**
     * With no request targets the remote call is skipped and only the groups already stored for
     * request.keys are returned.
     */
    override fun getAbGroupList(request: AbFeatureRequest): Single<Map<AbFeatureKey, AbGroup?>?> {
        if (request.requestTargets.isEmpty()) {
            return Single.just(checkSavedAbGroup(request))
        }
        return dataSource.fetchAbFeatures(request)
            .map { result ->
                val list = result.list
                // 응답에 실험 정보가 없으면 빈 맵을 반환한다.
                if (list.isNullOrEmpty()) {
                    // Returning an empty map here skips every store and the update event, so earlier saved
                    // groups stay as they were.
                    return@map emptyMap()
                }
                list.filter { info ->
                    info.key != null
                }.map { info ->
                    val key = info.key
                    val status = info.status

                    // 실험이 완료된 경우 완료 여부를 저장한다.
                    if (status == AbFeatureStatus.FINISH) {
                        key?.let {
                            preferenceStorage.putBoolean(it.name, true)
                        }
                    }

                    // 실험 상태가 있고 그룹 값이 null 이 아닌 경우 그룹 값을 저장한다.
                    if (status in AbFeatureStatus.values()) {
                        key?.let {
                            val group = info.group
                            if (group != null) {
                                preferenceStorage.putString("${it.name}_group", group.name)
                            }
                        }
                    }
                }
                // The event is posted only after all groups are written, so listeners read the
                // updated preferences.
                EventBus.post(AbFeatureUpdatedEvent)
                checkSavedAbGroup(request)
            }
    }

    private fun checkSavedAbGroup(request: AbFeatureRequest): Map<AbFeatureKey, AbGroup> {
        return request.keys.map {
            val value = preferenceStorage.getString("${it.name}_group", null)
            // 저장된 값이 없거나 잘못된 경우 A 그룹으로 처리한다.
            val group = try {
                // Any stored name that is missing or does not match an AbGroup constant falls back
                // to AbGroup.A.
                if (value != null) AbGroup.valueOf(value) ?: AbGroup.A
                else AbGroup.A
            } catch (e: Exception) {
                AbGroup.A
            }

            it to group
        }.toMap(HashMap())
    }
}
