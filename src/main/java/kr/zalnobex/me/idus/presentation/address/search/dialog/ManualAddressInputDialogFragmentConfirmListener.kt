/*
 * Forwards the three entered address strings to the fragment's onConfirm callback, and when
 * onConfirm is null the confirmation is silently dropped.
 */
package kr.zalnobex.me.idus.presentation.address.search.dialog

import kotlin.Function3

internal class ManualAddressInputDialogFragmentConfirmListener(
    val receiver: ManualAddressInputDialogFragment
) : Function3<String, String, String, Unit> {
    override fun invoke(zipCode: String, address: String, detailAddress: String) {
        receiver.onConfirm?.invoke(
            zipCode,
            address,
            detailAddress
        )
    }
}
