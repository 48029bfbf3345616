/*
 * Shows the material list in a data-bound ConstraintLayout with a MaterialAdapter. setViewModel
 * binds only while the binding has no model. At that point it posts an e_2 built from the model, 6
 * and this component to the list, so e_2 runs after the list has been laid out.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.material

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import databinding.OnlineClassDetailMaterialComponentBinding
import kr.zalnobex.me.idus.R
import material.MaterialAdapter
import material.MaterialViewModel
import n5.e_2

class MaterialComponent(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, DEFAULT_FLAG) {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    private val binding: OnlineClassDetailMaterialComponentBinding =
        DataBindingUtil.inflate<OnlineClassDetailMaterialComponentBinding>(
            LayoutInflater.from(context),
            R.layout.online_class_detail_material_component,
            this,
            true,
            null
        ).apply {

            recyclerView.adapter = MaterialAdapter()
        }

    fun setViewModel(viewModel: MaterialViewModel?) {

        // After a non-null model is bound, later calls skip binding and posting. They only flush
        // pending bindings.
        if (binding.viewModel == null) {

            binding.setViewModel(viewModel)

            binding.recyclerView.post(
                e_2(viewModel, 6, this)
            )
        }

        binding.executePendingBindings()
    }
}
