package request

import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey

/**
 * One request for A/B test groups.
 *
 * @property userId the numeric id of the signed-in user
 * @property logToken the logger id sent as log_token
 * @property featureKeys the features whose groups are fetched from the server; when empty nothing
 * is fetched
 * @property groupKeys the preference keys ([AbFeatureKey.groupKey]) read from local storage when
 * nothing is fetched
 */
data class AbRequest(
    val userId: Long,
    val logToken: String,
    val featureKeys: List<AbFeatureKey>,
    val groupKeys: List<String>,
)
