/*
 * Returns the given text with a bullet and a space in front.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item

internal object UndiscoveredInfoBullet : kotlin.jvm.functions.Function1<String, String> {
    override fun invoke(text: String): String = "• $text"
}
