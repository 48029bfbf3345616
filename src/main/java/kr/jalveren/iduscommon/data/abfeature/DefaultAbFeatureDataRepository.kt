/*
 * Resolves an A/B group for each requested feature key. With no ids in the request, it reads the
 * stored groups only. Otherwise it fetches features, stores a FINISH flag under the key name and
 * the group under name + "_group", posts AbGroupUpdatedEvent, and then reads the groups back from
 * preferences. Either way, the returned map comes from preferences and covers exactly
 * request.keys.
 */
package kr.jalveren.iduscommon.data.abfeature

import bk.AbGroupRequest
import io.reactivex.Single
import kr.jalveren.iduscommon.data.prefs.PreferenceStorageVolatile
import kr.jalveren.iduscommon.v2.api.model.abtest.AbFeatureStatus
import kr.jalveren.iduscommon.v2.api.model.abtest.AbFeatureKey
import kr.zalnobex.me.idus.api.model.abtest.AbGroup
import lj.AbFeatureDataRepository
import app.artist2.ArtistRepository
import yj.AbGroupUpdatedEvent
import xj.EventBus

/**
 * 로컬에서 A/B test 진행 여부를 판별하기 위한 key 를 요청, AbTestApi 결과에 따라 feature 별 key 값을 가공
 */
class DefaultAbFeatureDataRepository(
    private val abFeatureApi: ArtistRepository,
    val preference: PreferenceStorageVolatile
) : AbFeatureDataRepository {

    override fun getAbGroupList(request: AbGroupRequest): Single<MutableMap<AbFeatureKey, AbGroup>> {

        // A missing stored group, or one that no longer names an AbGroup, falls back to A. For
        // example, "B" gives B, while an unknown string makes valueOf throw and gives A.
        fun checkSavedAbGroup(keys: List<AbFeatureKey>, abGroup: MutableMap<AbFeatureKey, AbGroup>) {
            keys.forEach { k ->
                val key = k.name + "_group"
                val saved = preference.getString(key, null)
                try {
                    abGroup[k] = if (saved != null) AbGroup.valueOf(saved) else AbGroup.A
                } catch (e: Exception) {
                    abGroup[k] = AbGroup.A
                }
            }
        }
        
        if (request.ids.isEmpty()) {
            val resultMap: MutableMap<AbFeatureKey, AbGroup> = hashMapOf()
            
            // 서버가 아닌 프리퍼런스에 저장된 키로 체크
            checkSavedAbGroup(request.keys, resultMap)
            
            return Single.just(resultMap)
        } else {
            return abFeatureApi.fetchAbFeatures(request).map { result ->

                if (result.items == null || result.items.isEmpty()) throw NullPointerException()

                result.items.filter { it.key != null }.forEach { feature ->

                    if (feature.status == AbFeatureStatus.FINISH) {
                        feature.key?.let { preference.putBoolean(it.name, true) }
                    }

                    // A group is stored only when the feature has both a status and a group.
                    // Groups for keys outside request.keys are still saved but left out of the
                    // result.
                    if (feature.status != null && feature.status in AbFeatureStatus.values()) {
                        val key = feature.key
                        val group = feature.group
                        if (key != null && group != null) {
                            preference.putString(key.name + "_group", group.name)
                        }
                    }
                }

                // AB 그룹 갱신 알림
                EventBus.subject.onNext(AbGroupUpdatedEvent(0))

                // The map is rebuilt from preferences after the writes, so requested keys the
                // server did not return keep their earlier group or A.
                val resultMap: MutableMap<AbFeatureKey, AbGroup> = hashMapOf()
                checkSavedAbGroup(request.keys, resultMap)
                return@map resultMap
            }
        }
    }
}
