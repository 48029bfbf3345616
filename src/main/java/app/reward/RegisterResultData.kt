/*
 * Parcelable record of a registration result, so it can travel in a Bundle or Intent.
 */
package app.reward

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterResultData(
    val referenceId: Long,
    val anniversaryType: String,
    val rewardLabel: String,
    val rewardButtonText: String
) : Parcelable
