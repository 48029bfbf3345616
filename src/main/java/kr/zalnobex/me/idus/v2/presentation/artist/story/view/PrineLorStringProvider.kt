/*
 * Resolves string resource ids through the injected Context, giving callers a StringProvider
 * instead of a raw Context.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.view

import android.content.Context
import javax.inject.Inject
import provider.StringProvider

class PrineLorStringProvider @Inject constructor(
    override val context: Context
) : StringProvider {

    override fun getString(id: Int): String = context.getString(id)

    enum class Code {
        EMPTY
    }
}
