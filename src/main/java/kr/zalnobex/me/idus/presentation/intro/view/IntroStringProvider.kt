package kr.zalnobex.me.idus.presentation.intro.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider

class IntroStringProvider(val context: Context) : TitleProvider {
    enum class Code {
        SERVER_INSPECTION
    }

    /**
     * Every error code maps to the same server-inspection description; errorCode is not read.
     */
    fun getDescription(errorCode: Int): String = context.getString(R.string.idEr_007_SvDesc1)

    /** The description of a code: every code has the server-inspection description. */
    fun getDescription(code: Code): String = getDescription(code.ordinal)

    /**
     * Looks up the text of a resource id.
     */
    override fun getString(id: Int): String = context.getString(id)
}
