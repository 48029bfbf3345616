/*
 * Parcelable value with a required category id and an optional occasion id, reference id and
 * reference type. @Parcelize generates the parcel read and write code.
 */
package app.state.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomEngravingBaseModel (
    val categoryId : Long,
    val occasionId: Long?,
    val referenceId : Long?,
    val referenceType : String?
) : Parcelable
