package formatter

import android.text.SpannedString
import androidx.core.text.bold
import androidx.core.text.buildSpannedString

object DateFormatter {
    /** [firstText] as it is, followed by [secondText] in bold. */
    fun formatStyled(firstText: String, secondText: String): SpannedString = buildSpannedString {
        append(firstText)
        bold { append(secondText) }
    }
}
