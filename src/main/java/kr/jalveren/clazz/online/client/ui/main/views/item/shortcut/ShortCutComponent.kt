/*
 * Shows shortcut items in a list held in an inflated data-binding layout. setViewModel binds the
 * view model only on its first call and passes the items to the adapter. setItems posts the
 * adapter update to the list's message queue, so the items appear after the current call returns
 * rather than during it.
 */
package kr.jalveren.clazz.online.client.ui.main.views.item.shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import databinding.LayoutOnlineComponentShortcutBinding

import kr.zalnobex.me.idus.R

import app.category.shortcut.ShortCutAdapter
import shortcut.ShortCutItem
import shortcut.ShortCutList

class ShortCutComponent constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val itemAdapter = ShortCutAdapter()
    private val binding = DataBindingUtil.inflate<LayoutOnlineComponentShortcutBinding>(
        LayoutInflater.from(context),
        R.layout.layout_online_component_shortcut,
        this,
        true,
        null
    )

    init {
        binding.shortcutList.adapter = itemAdapter
    }

    fun setViewModel(viewModel: ShortCutList?) {
        binding.apply {
            // Later calls with another list are ignored apart from running pending bindings.
            if (this.viewModel == null) {
                setViewModel(viewModel)
                setItems(viewModel?.items)
            }
            executePendingBindings()
        }
    }

    private fun setItems(items: List<ShortCutItem>?) {
        // The update is deferred with post and runs later on the UI thread; a null list is passed
        // to the adapter as is.
        binding.shortcutList.post {
            itemAdapter.items = items
            itemAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
