/*
 * Maps a requesting screen code to the AB feature keys it should fetch; only SAMPLE_TEST yields a
 * key, and every other code gets an empty list.
 */
package kr.zalnobex.me.idus.domain.ab

import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey

class AbFeatureKeyProviders {
    enum class Code {
        CLIENT_DRIVEN_AB_FROM_INTRO,
        SAMPLE_TEST,
        EMPTY,
    }

    fun giveFeatures(requester: Code): List<AbFeatureKey> {
        return when (requester) {
            Code.SAMPLE_TEST -> listOf(AbFeatureKey.SAMPLE_TEST_KEY)
            else -> emptyList()
        }
    }
}
