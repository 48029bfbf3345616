package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel

/**
 * Binding of layout/layout_vip_notice (the VIP club join screen and dialog): the title, sub title, selected policy's
 * description and guide label of the view model's state, the loading mark while it loads, and the close button only
 * in the dialog. The policy list is the screen's own adapter.
 */
class LayoutVipNoticeBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 6) {

    val closeButton: ImageView = checkNotNull(root.findViewById(R.id.close_button))
    val tvVipNoticeTitle: TextView = checkNotNull(root.findViewById(R.id.tv_vip_notice_title))
    val tvVipNoticeSubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_vip_notice_sub_title))
    val progressVipNotice: ProgressBar = checkNotNull(root.findViewById(R.id.progress_vip_notice))
    val recyclerVipNoticeType: RecyclerView = checkNotNull(root.findViewById(R.id.recycler_vip_notice_type))
    val tvVipNoticeDescription: TextView = checkNotNull(root.findViewById(R.id.tv_vip_notice_description))
    val tvVipNoticeGuide: TextView = checkNotNull(root.findViewById(R.id.tv_vip_notice_guide))

    /** One bit per variable; observed fields from bit 8 on. */
    private var dirtyFlags = 0L

    var viewModel: MemberShipJoinViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is MemberShipJoinViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x100L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val state = viewModel?.viewState
        updateRegistration(0, state?.title)
        updateRegistration(1, state?.subTitle)
        updateRegistration(2, state?.guideLabel)
        updateRegistration(3, state?.selectedDescription)
        updateRegistration(4, state?.isLoading)
        updateRegistration(5, state?.isDialog)
        tvVipNoticeTitle.text = state?.title?.get()
        tvVipNoticeSubTitle.text = state?.subTitle?.get()
        tvVipNoticeGuide.text = state?.guideLabel?.get()
        tvVipNoticeDescription.text = state?.selectedDescription?.get()
        progressVipNotice.visibility = if (state?.isLoading?.get() == true) View.VISIBLE else View.GONE
        closeButton.visibility = if (state?.isDialog?.get() == true) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutVipNoticeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutVipNoticeBinding {
            val root = inflater.inflate(R.layout.layout_vip_notice, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutVipNoticeBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutVipNoticeBinding = LayoutVipNoticeBinding(view)
    }
}
