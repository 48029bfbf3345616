package text

import android.text.SpannedString
import androidx.core.text.buildSpannedString

/**
 * A received gift's delivery address as shown on its detail: this address, then [roadAddress]
 * on its own line when there is one. A null or empty part is left out.
 */
fun String?.toSpannedString(roadAddress: String?): SpannedString = buildSpannedString {
    if (!this@toSpannedString.isNullOrEmpty()) append(this@toSpannedString)
    if (!roadAddress.isNullOrEmpty()) {
        if (isNotEmpty()) append("\n")
        append(roadAddress)
    }
}
