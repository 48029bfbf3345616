package profile

import android.text.SpannableStringBuilder

/**
 * One line of the artist profile header's rotating welcome/benefit banner: the formatted message,
 * the banner's background colour (a colour string, parsed by the binding) and the app link opened
 * when it is tapped.
 */
data class ProfileHeaderItem(
    val message: SpannableStringBuilder,
    val backgroundColor: String,
    val link: String,
)
