package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.lantevik.LanteVikViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_trial_campaign_apply_complete (trial campaign apply complete screen: a compose view filled by the screen). The public
 * component/view constructor is the one DataBinderMapperImpl calls for DataBindingUtil.inflate.
 */
class ActivityTrialCampaignApplyCompleteBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val composeView: ComposeView = checkNotNull(root.findViewById<ComposeView>(R.id.compose_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: LanteVikViewModel? = null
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
            is LanteVikViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the view model; the screen's compose content reads it.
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
        fun inflate(inflater: LayoutInflater): ActivityTrialCampaignApplyCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTrialCampaignApplyCompleteBinding {
            val root = inflater.inflate(R.layout.activity_trial_campaign_apply_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityTrialCampaignApplyCompleteBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): ActivityTrialCampaignApplyCompleteBinding = ActivityTrialCampaignApplyCompleteBinding(null, view)
    }
}
