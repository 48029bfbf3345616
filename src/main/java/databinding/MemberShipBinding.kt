package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel

/**
 * Binding of layout/member_ship (the VIP club screen): the payment history and challenge benefit images; holds the membership view model for the screen.
 */
class MemberShipBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val imgBenefitObi: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.img_benefit_obi))
    val imgBenefitChallenge: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.img_benefit_challenge))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var memberShipViewModel: MemberShipViewModel? = null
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
            is MemberShipViewModel -> memberShipViewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // The layout binds no expressions to the variables; they are held for the screen's callers.
        synchronized(this) {
            dirtyFlags = 0L
        }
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
        fun inflate(inflater: LayoutInflater): MemberShipBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberShipBinding {
            val root = inflater.inflate(R.layout.member_ship, parent, false)
            if (attachToParent) parent?.addView(root)
            return MemberShipBinding(root)
        }

        @JvmStatic
        fun bind(view: View): MemberShipBinding = MemberShipBinding(view)
    }
}
