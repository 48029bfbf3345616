/*
 * A no-argument function that dismisses the dialog fragment it was built with.
 */
package kr.zalnobex.me.idus.presentation.address.search.dialog

import kotlin.Function0

internal class ManualAddressInputDialogFragmentCloseListener(
    val receiver: ManualAddressInputDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        receiver.dismiss()
    }
}
