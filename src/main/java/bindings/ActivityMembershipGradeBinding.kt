package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.viewmodel.MembershipGradeViewModel

/**
 * Binding of layout/activity_membership_grade (the membership grade screen) to the view model's loaded grade info:
 * the user's current grade, point label, required amount and its label, the VIP club banner and the guide label
 * (the guide block, [icEssential]). The grade table is the screen's own adapter.
 */
class ActivityMembershipGradeBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    /** The guide block (layout_membership_grade_essential): its title and the guide label. */
    class EssentialBinding(val root: View) {
        val tvTitle: TextView = checkNotNull(root.findViewById(R.id.tv_title))
        val tvSubtitle: TextView = checkNotNull(root.findViewById(R.id.tv_subtitle))
    }

    val tvCurrentGrade: TextView = checkNotNull(root.findViewById(R.id.tv_current_grade))
    val tvPointValueLabel: TextView = checkNotNull(root.findViewById(R.id.tv_point_value_label))
    val tvRequiredLabel: TextView = checkNotNull(root.findViewById(R.id.tv_required_label))
    val tvRequiredAmount: TextView = checkNotNull(root.findViewById(R.id.tv_required_amount))
    val ivVipClubBanner: ImageView = checkNotNull(root.findViewById(R.id.iv_vip_club_banner))
    val rvBenefitList: RecyclerView = checkNotNull(root.findViewById(R.id.rv_benefit_list))
    val icEssential = EssentialBinding(checkNotNull(root.findViewById(R.id.ic_essential)))

    /** One bit per variable; the observed grade info at bit 8. */
    private var dirtyFlags = 0L

    var membershipGradeViewModel: MembershipGradeViewModel? = null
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
            is MembershipGradeViewModel -> membershipGradeViewModel = value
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
        val gradeInfo = membershipGradeViewModel?.gradeInfo
        updateRegistration(0, gradeInfo)
        val state = gradeInfo?.get()
        tvCurrentGrade.text = state?.currentGradeItem?.gradeName
        tvPointValueLabel.text = state?.summary?.pointValueLabel
        tvRequiredLabel.text = state?.summary?.requiredLabel
        tvRequiredAmount.text = state?.summary?.requiredAmount
        icEssential.tvSubtitle.text = state?.guideLabel
        val banner = state?.banner
        ivVipClubBanner.visibility = if (banner.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!banner.isNullOrEmpty()) Glide.with(ivVipClubBanner).load(banner).into(ivVipClubBanner)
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
        fun inflate(inflater: LayoutInflater): ActivityMembershipGradeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMembershipGradeBinding {
            val root = inflater.inflate(R.layout.activity_membership_grade, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityMembershipGradeBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityMembershipGradeBinding = ActivityMembershipGradeBinding(view)
    }
}
