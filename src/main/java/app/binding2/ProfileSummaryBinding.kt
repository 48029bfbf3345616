/*
 * Binds a FilterOption into an icon-and-title row and keeps it updated while the option's
 * observable fields change. The label drives the title text, the enabled ObservableBoolean drives
 * the title colour and boldness, and the selected ObservableBoolean drives the icon. Dirty bits
 * are 0x1 for enabled changed, 0x2 for selected changed, 0x4 for a new option and 0x8 for a full
 * invalidation. onFieldChange maps a notification from registration slot 0 or 1 to its bit.
 * executeBindings then re-registers the fields and rebinds only the views whose masks match.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import quickfilter.FilterOption
import app.model.ViewBindingsKt.setBoldText
import app.util3.setInvisible
import textutils.TextBindingAdapter

class ProfileSummaryBinding(
    view: View,
    iconView: AppCompatImageView,
    titleView: AppCompatTextView,
    component: androidx.databinding.DataBindingComponent
) : TitleTextBinding6(view, iconView, titleView, component) {

    /**
     * Holds bits 0x1 to 0x8; read and written only inside synchronized(this).
     */
    var mDirtyFlags: Long = 0

    /**
     * Bit 0x4 falls inside masks 0xc, 0xd and 0xe, so a new option refreshes the label, colour,
     * boldness and icon together.
     */
    override fun setPolicy(policy: FilterOption?) {
        this.policyModel = policy
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Only a BR._all notification marks the enabled bit; any other field id returns false and
     * schedules nothing.
     */
    fun onChangePolicyEnabled(fieldId: Int): Boolean {
        when {
            fieldId == kr.zalnobex.me.idus.BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var policyEnabledRefFieldBoolean = false
        var policyEnabledRefFieldTitleViewResourcesGetIntInt = 0
        var policySelectedRefFieldBoolean = false
        var policyLabel: String? = null
        var policyEnabledField: ObservableBoolean? = null
        var policySelectedField: ObservableBoolean? = null
        synchronized( this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        val policyModel = this.policyModel
        if (dirtyFlags and 0xfL != 0L) {
            // Mask 0xc means the label is reread only for a new option or a full invalidation,
            // never when enabled or selected flips.
            if (dirtyFlags and 0xcL != 0L && policyModel != null) {
                policyLabel = policyModel.label
            }
            // Mask 0xd is 0x1, 0x4 and 0x8: a flip of enabled, a new option or a full
            // invalidation.
            if (dirtyFlags and 0xdL != 0L) {
                policyEnabledField = policyModel?.enabled
                // Registering in slot 0 ties later notifications from this option's enabled field
                // to localFieldId 0 in onFieldChange.
                updateRegistration(0, policyEnabledField)
                // A missing option or field counts as not enabled.
                policyEnabledRefFieldBoolean = policyEnabledField != null && policyEnabledField.get()
                if (dirtyFlags and 0xdL != 0L) {
                    dirtyFlags = dirtyFlags or (if (policyEnabledRefFieldBoolean) 0x20L else 0x10L)
                }
                // Enabled picks gray_scale01 and disabled picks gray_scale02, read through the
                // title view's resources.
                policyEnabledRefFieldTitleViewResourcesGetIntInt = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView as View, if (policyEnabledRefFieldBoolean) kr.zalnobex.me.idus.R.color.gray_scale01 else kr.zalnobex.me.idus.R.color.gray_scale02) }
            if (dirtyFlags and 0xeL != 0L) {
                policySelectedField = policyModel?.selected
                updateRegistration(1, policySelectedField)
                // A missing field counts as false; the value is then inverted, so selected true
                // passes false to setInvisible, while unselected or missing passes true.
                policySelectedRefFieldBoolean = policySelectedField != null && policySelectedField.get()
                policySelectedRefFieldBoolean = !policySelectedRefFieldBoolean
            } }
        if (dirtyFlags and 0xeL != 0L) {
            this.iconView.setInvisible(policySelectedRefFieldBoolean)
        }
        if (dirtyFlags and 0xcL != 0L) {
            TextBindingAdapter.bindText(this.titleView, policyLabel)
        }
        if (dirtyFlags and 0xdL != 0L) {
            this.titleView.setTextColor(policyEnabledRefFieldTitleViewResourcesGetIntInt)
            // The same enabled flag that picks the colour also decides whether the title is bold.
            setBoldText(this.titleView, policyEnabledRefFieldBoolean, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * 0x8 lies inside masks 0xc, 0xd and 0xe, so a full invalidation rebinds every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the enabled field and slot 1 the selected field. Only BR._all sets a bit; every
     * other combination returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when {
            localFieldId == 0 -> {
                `object` as ObservableBoolean?
                return onChangePolicyEnabled(fieldId)
            }
            localFieldId == 1 -> {
                `object` as ObservableBoolean?
                when {
                    fieldId == kr.zalnobex.me.idus.BR._all -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x2L
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setPolicy(value as FilterOption?)
            else -> return false
        }
        return true
    }
}
