package app.text

import android.text.SpannableStringBuilder

/** A list header's text (TextBindingImpl, a ListHeaderBinding6, shows [text] above its list). */
class SpannedTextItem(@JvmField val text: SpannableStringBuilder?)
