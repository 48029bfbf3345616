/*
 * Resolves the A/B group for each feature of a request. With no feature keys it reads groups saved
 * in local preferences under the request's group keys. Otherwise it fetches feature info from the
 * remote source, saves each group under its feature's group key, and returns the groups keyed by
 * feature, so a fetch fills what later key-less requests read.
 */
package api.abtest

import app.prefs.PreferenceEditor
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureInfo
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey
import kr.zalnobex.me.idus.api.model.abtest.AbGroup
import request.AbRequest

internal class AbGroupRepository(
    private val remoteSource: AbFeatureSource,
    private val localSource: PreferenceEditor
) : AbGroupSource {

    override fun fetchAbGroups(request: AbRequest): Single<Map<AbFeatureKey, AbGroup>> {
        if (request.featureKeys.isEmpty()) {
            // NOTE: fetch 안해와도 로컬에서 AB 그룹 조회해서 던져주기
            return Single.just(HashMap<AbFeatureKey, AbGroup>().apply {
                request.groupKeys.forEach { key ->
                    val featureKey = AbFeatureKey.findByGroupKey(key)
                    val abGroup = localSource.findOne(
                        key = key,
                        ifAbsent = AbGroup.nullInstance,
                        decode = AbGroup::fromKey
                    )
                    // Keys with nothing saved decode to nullInstance and are left out of the map.
                    if (abGroup.compareTo(AbGroup.nullInstance) != 0) {
                        put(featureKey, abGroup)
                    }
                }
            })
        } else {
            // A null item list yields an empty map.
            return remoteSource.fetchFeatureInfo(request)
                .map { it.items.orEmpty().toMap() }
        }
    }

    /**
     * Saving happens inside map, so groups are written only when the Single is subscribed and
     * succeeds.
     */
    private inline fun List<AbFeatureInfo>.toMap(): Map<AbFeatureKey, AbGroup> {
        return mutableMapOf<AbFeatureKey, AbGroup>().apply {
            this@toMap.forEach { featureInfo ->
                // Items without a key or a group have nothing to keep.
                val featureKey = featureInfo.key ?: return@forEach
                val group = featureInfo.group ?: return@forEach
                // keep a/b test's information in this local preference data source
                localSource.put(featureKey.groupKey, group)
                put(featureKey, group)
            }
        }
    }
}
