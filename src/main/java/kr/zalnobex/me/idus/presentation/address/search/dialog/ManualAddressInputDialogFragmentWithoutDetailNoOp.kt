package kr.zalnobex.me.idus.presentation.address.search.dialog

import kotlin.Function0

/**
 * A single shared no-argument function that does nothing when invoked.
 */
internal object ManualAddressInputDialogFragmentWithoutDetailNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
