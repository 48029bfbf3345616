package teamvip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import section.SectionItemViewModel

/** The rows of one section of the team VIP screen (saved points, VIP info): each row's title, sub title and value. */
class SectionAdapter : ListAdapter<SectionItemViewModel, SectionAdapter.SectionViewHolder>(SectionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_team_vip_section_item, parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) = holder.bind(getItem(position))

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_section_item_title))
        private val subTitle: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_section_item_sub_title))
        private val content: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_section_item_content))

        fun bind(item: SectionItemViewModel) {
            title.text = item.sectionTitle
            subTitle.text = item.sectionSubTitle
            subTitle.visibility = if (item.sectionSubTitle.isEmpty()) View.GONE else View.VISIBLE
            content.text = item.sectionContent
            itemView.isClickable = item.isClickable
        }
    }

    private object SectionDiff : DiffUtil.ItemCallback<SectionItemViewModel>() {
        override fun areItemsTheSame(oldItem: SectionItemViewModel, newItem: SectionItemViewModel) =
            oldItem.sectionTitle.toString() == newItem.sectionTitle.toString()

        override fun areContentsTheSame(oldItem: SectionItemViewModel, newItem: SectionItemViewModel) = oldItem == newItem
    }
}
