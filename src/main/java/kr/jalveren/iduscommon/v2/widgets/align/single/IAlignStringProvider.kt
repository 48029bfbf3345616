/*
 * Supplies the display string for each sort code, RECENT or EMPATHY.
 */
package kr.jalveren.iduscommon.v2.widgets.align.single

import resource.StringResourceProvider

interface IAlignStringProvider : StringResourceProvider {

    enum class Code {
        RECENT,
        EMPATHY
    }

    fun provideString(code: Code): String
}
