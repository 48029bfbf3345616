package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.views.model.PolicyItem

/**
 * The VIP club join screen's policy rows (layout_vip_notice_policy): each shows its badge, title, price and button
 * label, is marked while it is the selected policy, and a tap selects it ([PolicyItem.onClick]); the button label is the
 * policy's join button ([PolicyItem.onJoinClick]).
 */
class VipNoticeAdapter : ListAdapter<PolicyItem, VipNoticeAdapter.PolicyViewHolder>(PolicyDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyViewHolder =
        PolicyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_vip_notice_policy, parent, false))

    override fun onBindViewHolder(holder: PolicyViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onViewRecycled(holder: PolicyViewHolder) = holder.unbind()

    class PolicyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val badge: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_policy_badge))
        private val title: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_policy_title))
        private val price: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_policy_price))
        private val button: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_policy_button))
        private var item: PolicyItem? = null

        /** Follows the bound row's selected flag, as its selection changes while it is shown. */
        private val selectedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                itemView.isSelected = (sender as ObservableBoolean).get()
            }
        }

        fun bind(policy: PolicyItem) {
            unbind()
            item = policy
            badge.text = policy.badgeLabel
            badge.visibility = if (policy.badgeLabel.isEmpty()) View.GONE else View.VISIBLE
            title.text = policy.title
            price.text = policy.price
            button.text = policy.buttonLabel
            itemView.isSelected = policy.selected.get()
            policy.selected.addOnPropertyChangedCallback(selectedCallback)
            itemView.setOnClickListener { policy.onClick() }
            button.setOnClickListener { policy.onJoinClick() }
        }

        fun unbind() {
            item?.selected?.removeOnPropertyChangedCallback(selectedCallback)
            item = null
        }
    }

    private object PolicyDiff : DiffUtil.ItemCallback<PolicyItem>() {
        override fun areItemsTheSame(oldItem: PolicyItem, newItem: PolicyItem) = oldItem.policyId == newItem.policyId

        override fun areContentsTheSame(oldItem: PolicyItem, newItem: PolicyItem) = oldItem === newItem
    }

    companion object {
        /** The policy list's adapter of the join screen [screen] (the activity or the dialog), once its view exists. */
        fun of(screen: LifecycleOwner): VipNoticeAdapter? {
            val list: RecyclerView? = when (screen) {
                is Activity -> screen.findViewById(R.id.recycler_vip_notice_type)
                is Fragment -> screen.view?.findViewById(R.id.recycler_vip_notice_type)
                else -> null
            }
            return list?.adapter as? VipNoticeAdapter
        }
    }
}
