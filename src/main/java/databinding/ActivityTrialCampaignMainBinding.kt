package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.evreza.LanteVikMainViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_trial_campaign_main (trial campaign main screen).
 */
class ActivityTrialCampaignMainBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val composeView: ComposeView = checkNotNull(root.findViewById<ComposeView>(R.id.compose_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: LanteVikMainViewModel? = null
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
            is LanteVikMainViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variables; they are held for the screen's callers.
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
        fun inflate(inflater: LayoutInflater): ActivityTrialCampaignMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTrialCampaignMainBinding {
            val root = inflater.inflate(R.layout.activity_trial_campaign_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityTrialCampaignMainBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityTrialCampaignMainBinding = ActivityTrialCampaignMainBinding(view)
    }
}
