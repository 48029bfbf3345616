/*
 * Binds a CyreNixItemViewModel to a chip layout, and a null binding skips the work.
 */
package cyrenix

import android.view.View
import app.binding2.BaseChipBinding
import app.home.realtime.BaseViewHolder

class CyreNixViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        val viewModel = (item as CyreNixItemViewModel)
        (binding as BaseChipBinding?)?.apply {
            // Data class equality means an equal model is not set again.
            if (model != viewModel) {
                setModel(viewModel)
            }
            executePendingBindings()
        }
    }
}
