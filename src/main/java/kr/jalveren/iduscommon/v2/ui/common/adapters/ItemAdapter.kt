package kr.jalveren.iduscommon.v2.ui.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener

/**
 * Data binding list adapter without headers: every item of [items] is shown in the layout of
 * [config] and set to its data binding variable; the click listener, when given, is set to its own
 * variable once per row.
 */
open class ItemAdapter<T>(
    private val config: Config,
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    data class Config(
        @LayoutRes
        val layoutResourceId: Int,
        val variableId: Int,
        val onClickVariableId: Int? = null,
        val itemClickListener: ItemClickListener? = null
    )

    val items: AsyncListDiffer<T> =
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    fun submitList(list: List<T>?) {
        items.submitList(list, null)
    }

    override fun getItemCount(): Int = items.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(config.layoutResourceId, parent, false),
            config.onClickVariableId,
            config.itemClickListener
        )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding?.let {
            if (config.variableId > 0) {
                it.setVariable(config.variableId, items.currentList[position])
                it.executePendingBindings()
            }
        }
    }

    class ItemViewHolder(
        view: View,
        onClickVariableId: Int?,
        onClickListener: ItemClickListener?
    ) : RecyclerView.ViewHolder(view) {
        /** A layout without a data binding root yields a null binding, and the holder binds nothing. */
        val binding = try {
            DataBindingUtil.bind<ViewDataBinding>(view).apply {
                if (onClickListener != null && onClickVariableId != null) {
                    this?.setVariable(onClickVariableId, onClickListener)
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
