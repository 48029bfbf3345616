/*
 * Shows a flat list of orders and their items in a RecyclerView, drawing each row with data
 * binding. Each entry's enum tag becomes the view type, which picks the layout and the binding
 * variable id. The entry's payload is then set on that variable. The listener is bound once per
 * holder. Callers fill `items` directly, and the adapter makes no notify calls itself.
 */
package kr.jalveren.clazz.online.client.ui.order.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import kr.zalnobex.me.idus.R
import listener.ItemClickListener

class OrderListAdapter(listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  @Suppress("unused")
  enum class ViewType {
    ORDER,
    ORDER_ITEM,
  }

  /**
   * The payload is typed Any, so it must match the type the chosen layout's variable expects.
   */
  val items: ArrayList<Pair<ViewType, Any>> = arrayListOf()
  val listener: ItemClickListener = listener

  override fun getItemViewType(position: Int): Int {
    return items[position].first.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BindingViewHolder).apply {
      // If binding failed in the holder's init, binding is null and the row stays unbound.
      binding?.setVariable(variableId, items[position].second)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // 122 and 92 are the binding variable ids the item is bound to
    return if (viewType == ViewType.ORDER.ordinal) {
      BindingViewHolder(parent, R.layout.online_class_item_ordered_class, 122, listener)
    } else {
      // Any view type other than ORDER's ordinal falls to this layout.
      BindingViewHolder(parent, R.layout.online_class_item_ordered_class_item, 92, listener)
    }
  }

  override fun getItemCount() = items.size

  class BindingViewHolder(
    viewGroup: ViewGroup,
    viewLayout: Int,
    val variableId: Int,
    listener: ItemClickListener?,
  ) : RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context).inflate(viewLayout, viewGroup, false)) {
    var binding: ViewDataBinding? = null
      private set

    init {
      // Exceptions are swallowed, so a failed bind leaves binding null rather than crashing.
      try {
        binding = DataBindingUtil.bind(itemView)
        binding?.apply {
          listener?.also {
            // 93 is the binding variable id of the listener
            setVariable(93, listener)
          }
        }
      } catch (e: Exception) {
        // ignore binding errors
      }
    }
  }
}
