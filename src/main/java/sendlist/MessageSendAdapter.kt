package sendlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.payload.ApiPayload
import app.payload.FiveStringPayload
import app.payload.ThreeStringPayload
import kr.zalnobex.me.idus.api.model.message.MessageContactList
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity

/**
 * The artists the user can start a message with (MessageSendListActivity's list). Its rows are the
 * payloads that MessageSendItemClickListener reads back: an artist bought from as a
 * FiveStringPayload (uuid, name, profile image url, ordered at, order uuid), a favourite artist as a
 * ThreeStringPayload (uuid, name, profile image url); both open the chat with their first field.
 * The screen's empty view shows while there is no row.
 */
class MessageSendAdapter(private val activity: MessageSendListActivity) : BaseAdapter() {

    private val rows = ArrayList<ApiPayload>()

    /** Replaces the rows with the bought-from artists followed by the favourite artists. */
    fun setList(list: MessageContactList) {
        rows.clear()
        list.purchaseArtists?.forEach {
            rows.add(FiveStringPayload(it.uuid, it.name, it.profileImageUrl, it.orderedAt, it.orderUuid))
        }
        list.favoriteArtists?.forEach {
            rows.add(ThreeStringPayload(it.uuid, it.name, it.profileImageUrl))
        }
        activity.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        notifyDataSetChanged()
    }

    override fun getCount(): Int = rows.size

    override fun getItem(position: Int): Any = rows[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val nameText = view.findViewById<TextView>(android.R.id.text1)!!
        val detailText = view.findViewById<TextView>(android.R.id.text2)!!
        when (val row = rows[position]) {
            is FiveStringPayload -> {
                nameText.text = row.second.orEmpty()
                // A bought-from artist shows when the order was placed.
                detailText.text = row.fourth.orEmpty()
                detailText.visibility = View.VISIBLE
            }
            is ThreeStringPayload -> {
                nameText.text = row.second.orEmpty()
                detailText.text = ""
                detailText.visibility = View.GONE
            }
        }
        return view
    }
}
