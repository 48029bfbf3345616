package sr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import qr.AddressItemViewModel

/**
 * The address search's result list: one row per found address, showing the address in the form the
 * search chose and its zip code below. [submit] replaces the rows.
 */
class AddressSearchAdapter : RecyclerView.Adapter<AddressSearchAdapter.AddressViewHolder>() {

    private val items = ArrayList<AddressItemViewModel>()

    /** Called with the address of a tapped row (the search screen hands it to its view model's selection). */
    var onAddressClick: ((AddressItemViewModel) -> Unit)? = null

    fun submit(addresses: List<AddressItemViewModel>) {
        items.clear()
        items.addAll(addresses)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = items[position]
        holder.address.text = item.displayAddress.get().orEmpty()
        holder.zipCode.text = item.zipCode
        holder.itemView.setOnClickListener { onAddressClick?.invoke(item) }
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val address: TextView = checkNotNull(view.findViewById<TextView>(android.R.id.text1))
        val zipCode: TextView = checkNotNull(view.findViewById<TextView>(android.R.id.text2))
    }
}
