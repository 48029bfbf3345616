package kr.zalnobex.me.idus.common.widget.single

import title.TitleProvider

/**
 * Supplies display text for each sort Code, on top of TitleProvider.
 */
interface IAlignStringProvider: TitleProvider {

    fun toDisplayText(code: Code): String

    enum class Code {
        RECENT,
        EMPATHY
    }
}
