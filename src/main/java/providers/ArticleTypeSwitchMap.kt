/*
 * Maps ArticleType ordinals to switch case numbers: IDUS_TALK is 1 and WEEKLY_ARTIST is 2. All
 * other constants stay 0, and a constant missing at runtime is caught and left unmapped.
 */
package providers

import kr.zalnobex.me.idus.api.model.magazine.ArticleType

object ArticleTypeSwitchMap {
    @JvmField
    val `$SwitchMap$kr$zalnobex$me$idus$api$model$magazine$ArticleType`: IntArray

    init {
        val map = IntArray(ArticleType.values().size)
        try {
            map[ArticleType.IDUS_TALK.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[ArticleType.WEEKLY_ARTIST.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        `$SwitchMap$kr$zalnobex$me$idus$api$model$magazine$ArticleType` = map
    }
}
