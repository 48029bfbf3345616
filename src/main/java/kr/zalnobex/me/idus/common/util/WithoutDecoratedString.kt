/*
 * Returns the text of a DecoratedString, or an empty string when its text is null.
 */
package kr.zalnobex.me.idus.common.util

import kr.zalnobex.me.idus.api.model.base.DecoratedString

internal object WithoutDecoratedString : (DecoratedString) -> String {
    override fun invoke(decoratedString: DecoratedString): String {
        return decoratedString.text ?: ""
    }
}
