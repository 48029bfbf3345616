package viewutil

import app.model.joinToCharSequence
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The decorated parts joined into one spanned text with the default separator. [defaultsMask] is
 * the default-argument mask of the original call (every optional argument takes its default).
 */
fun List<DecoratedString>?.joinToCharSequenceDefault(defaultsMask: Int): CharSequence =
    joinToCharSequence(list = this)

/** The decorated parts joined into one spanned text with the default separator, no HTML. */
fun List<DecoratedString>?.joinToCharSequenceDefault(): CharSequence =
    joinToCharSequence(list = this)

/** The decorated parts joined with the default separator; [htmlAllow] lets parts carry HTML. */
fun List<DecoratedString>?.joinToCharSequenceDefault(htmlAllow: Boolean): CharSequence =
    joinToCharSequence(list = this, htmlAllow = htmlAllow)
