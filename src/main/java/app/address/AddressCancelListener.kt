package app.address

import android.content.DialogInterface

/**
 * Negative button of the safety-number notice (app/productselection/LambdaDispatcher kind 26):
 * kind 5 turns the address's safety-number flag ([AddressState.expanded]) off.
 */
class AddressCancelListener(val kind: Int, val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            5 -> (target as AddressState).expanded.set(false)
        }
    }
}
