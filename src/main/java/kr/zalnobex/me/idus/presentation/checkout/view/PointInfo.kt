package kr.zalnobex.me.idus.presentation.checkout.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The points chosen in the checkout point dialog: [idusPointAmount] idus points and
 * [dorveZoAmount] gift card points to use for the order.
 */
@Parcelize
data class PointInfo(
    val idusPointAmount: Int,
    val dorveZoAmount: Int
) : Parcelable
