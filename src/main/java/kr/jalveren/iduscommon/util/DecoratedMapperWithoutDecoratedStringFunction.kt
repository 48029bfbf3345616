/*
 * Reduces a DecoratedString to its plain text, ignoring all styling, and returns an empty string
 * when text is null.
 */
package kr.jalveren.iduscommon.util

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

internal object DecoratedMapperWithoutDecoratedStringFunction : (DecoratedString) -> String {

    override fun invoke(decoratedString: DecoratedString) =
        decoratedString.text ?: ""
}
