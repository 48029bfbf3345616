/*
 * Confirms the manual address input using the view model's current zip code and address, with no
 * detail address.
 */
package kr.zalnobex.me.idus.presentation.address.search.dialog

import kotlin.Function0

internal class ManualAddressInputDialogFragmentConfirmWithoutDetail(
    val receiver: ManualAddressInputDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        val vm = receiver.viewModel
        // A null zip code or address becomes an empty string, so confirm never receives null.
        val zipCode = vm.zipCode.value ?: ""
        val address = vm.address.value ?: ""
        // Confirms with an empty detail address
        vm.confirm(zipCode, address, "")
    }
}
