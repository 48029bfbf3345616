package favorite

import android.text.SpannableStringBuilder

/** A favourite label: the styled text that FavoriteTextBinding shows beside the favourite icon. */
class FavoriteLabel(@JvmField val text: SpannableStringBuilder?)
