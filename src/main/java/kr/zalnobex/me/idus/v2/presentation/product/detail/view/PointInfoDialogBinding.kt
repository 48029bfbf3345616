/*
 * Builds the point info dialog's view binding on demand: invoke inflates it with the dialog's own
 * layout inflater, attaches the dialog's view model and adapter, and wires the back and contact
 * views to their click listeners.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context

import kotlin.jvm.internal.Lambda

import databinding.DialogPointInfoBinding

import pointinfo.PointInfoBackClickListener
import pointinfo.PointInfoContactClickListener
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

internal class PointInfoDialogBinding(
    private val dialog: PointInfoDialog,
    context: ProductDetailActivity
) : Lambda<DialogPointInfoBinding>(0), Function0<DialogPointInfoBinding> {
    /**
     * The activity is kept only as a Context, which is handed to the contact listener.
     */
    private val context: Context = context

    override fun invoke(): DialogPointInfoBinding {
        val b = DialogPointInfoBinding.inflate(dialog.layoutInflater)
        // The view model and adapter are read from the dialog at the moment invoke runs, not when
        // this object is created.
        b.viewModel = dialog.viewModel
        b.adapter = dialog.adapter
        b.ivBack.setOnClickListener(PointInfoBackClickListener(dialog))
        // The contact listener gets the context as well as the dialog, while the back listener
        // gets only the dialog.
        b.tvContact.setOnClickListener(PointInfoContactClickListener(dialog, context))
        return b
    }
}
