/*
 * Holds the product, order and optional review uuids, parcelable for passing in intents.
 */
package app.review.write2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewWriteBaseModel(
    val productUuid: String,
    val orderUuid: String,
    val reviewUuid: String?
) : Parcelable
