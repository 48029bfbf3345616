package viewutil

import app.model.joinToCharSequence
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The decorated parts joined into one spanned text with the default separator. [defaultsMask] is
 * the default-argument mask of the original call (every optional argument takes its default).
 */
fun List<DecoratedString>?.joinToCharSequenceDefault(defaultsMask: Int): CharSequence =
    joinToCharSequence(list = this)
