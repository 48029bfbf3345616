package membership

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ee0.MembershipGradeItem
import kr.zalnobex.me.idus.R

/** The membership grade screen's grade table: each grade's name, what it requires and its point benefit. */
class MembershipBenefitAdapter : ListAdapter<MembershipGradeItem, MembershipBenefitAdapter.BenefitViewHolder>(GradeDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder =
        BenefitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_membership_benefit_item, parent, false))

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) = holder.bind(getItem(position))

    class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_benefit_grade_name))
        private val required: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_benefit_grade_required))
        private val point: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_benefit_point_value))

        fun bind(item: MembershipGradeItem) {
            name.text = item.gradeName
            required.text = item.grade
            point.text = item.pointValue
        }
    }

    private object GradeDiff : DiffUtil.ItemCallback<MembershipGradeItem>() {
        override fun areItemsTheSame(oldItem: MembershipGradeItem, newItem: MembershipGradeItem) = oldItem.userGradeId == newItem.userGradeId

        override fun areContentsTheSame(oldItem: MembershipGradeItem, newItem: MembershipGradeItem) = oldItem == newItem
    }
}
