/*
 * Decides for the list differ whether two anniversary rows are the same entry, by comparing item
 * ids, and whether their contents match, by comparing hash codes.
 */
package app.anniversary6

import androidx.recyclerview.widget.DiffUtil
import app.anniversary5.AnniversaryItem2

class AnniversaryDiffCallback : DiffUtil.ItemCallback<AnniversaryItem2>() {
    override fun areItemsTheSame(oldItem: AnniversaryItem2, newItem: AnniversaryItem2): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: AnniversaryItem2, newItem: AnniversaryItem2): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

}
