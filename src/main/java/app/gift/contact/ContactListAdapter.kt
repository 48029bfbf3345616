/*
 * Shows gift contacts in a sorted adapter and filters them by a search query. contacts holds the
 * full set. The filter builds the matching subset on Filter's worker thread, and publishResults
 * then replaces the adapter's items with it and calls onFilterFinished. A contact matches when the
 * query appears in its phoneNumber at some offset, where a Hangul initial consonant in the query
 * matches any syllable starting with it. A contact also matches when the query is a
 * case-insensitive substring of that text.
 */
package app.gift.contact

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.gift.send.GiftSendContactItem
import app.model.HangulInitials
import app.review.list.MultiTypeViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import gift.point.contact.ContactListItem
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.point.send.view.ContactListViewType

class ContactListAdapter : SortedListAdapter<ContactListViewType, ViewTypedItem<ContactListViewType>>(),
    Filterable {

    /**
     * The full unfiltered list. Each filter run reads it, and only the adapter's shown items are
     * replaced, so this list itself stays intact.
     */
    val contacts = arrayListOf<ContactListItem>()

    /**
     * Called after a filter result has replaced the adapter's items; when null, nothing is called.
     */
    var onFilterFinished: (() -> Any?)? = null

    override fun getFilter(): Filter = ContactFilter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is taken as an ordinal of ContactListViewType, so an out-of-range value throws.
        return when (ContactListViewType.values()[viewType]) {
            ContactListViewType.CONTACT -> MultiTypeViewHolder(
                1,
                parent.inflateView(R.layout.layout_send_gift_point_contact_item)
            )
        }
    }

    private inner class ContactFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val items = constraint.toString()
            val filteredList = ArrayList<ContactListItem>()
            // An empty query restores every contact.
            if (items.isNotEmpty()) {
                for (item in contacts) {
                    (item as? GiftSendContactItem)?.let {
                        val itemHangul = it.phoneNumber
                        val headerInitials = HangulInitials.initials
                        var isSameHeader = true

                        // Match at every offset; an initial consonant in the query matches any syllable starting with it
                        outer@ for (i in 0..(itemHangul.length - items.length)) {
                            for (j in 0 until items.length) {

                                // isSameText is true on a mismatch. For example, '나' is U+B098, so
                                // (45208 - 44032) / 588 = 2, and it is compared with initials[2].
                                // Characters outside U+AC00 up to U+D7A4 are compared literally.
                                val isSameText =
                                    if (headerInitials.contains(items[j]) && itemHangul[i + j] >= '\uac00' && itemHangul[i + j] < '\ud7a4') {
                                        // Each initial consonant covers 588 syllables counted from U+AC00
                                        headerInitials[(itemHangul[i + j].code - 44032) / 588] != items[j]
                                    } else {
                                        itemHangul[i + j] != items[j]
                                    }

                                // A mismatch ends this offset early, and the next offset starts
                                // over.
                                if (isSameText) {
                                    isSameHeader = false
                                    break
                                } else {
                                    isSameHeader = true
                                }
                            }

                            // Every query character matched at offset i, so the contact is added
                            // once and the scan stops.
                            if (isSameHeader) {
                                filteredList.add(it)
                                break@outer
                            }
                        }

                        // This fallback runs only when no offset matched. It compares the
                        // lowercased texts, so a contact added above is not added twice.
                        if (!isSameHeader && it.phoneNumber.lowercase(Locale.getDefault())
                                .contains(items.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(it)
                        }
                    }
                }
            } else {
                filteredList.addAll(contacts)
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        /**
         * Runs on the UI thread. A result that is not a list is ignored, which leaves the current
         * items and skips the callback.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            (results.values as? List<ContactListItem>)?.let {
                clearItems()
                addItems(it)
                onFilterFinished?.invoke()
            }
        }
    }
}
