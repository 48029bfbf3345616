package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_developer_mode (developer mode screen).
 */
class ActivityDeveloperModeBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val filterGroup: RadioGroup = checkNotNull(root.findViewById<RadioGroup>(R.id.filter_group))

    val radioSelf: RadioButton = checkNotNull(root.findViewById<RadioButton>(R.id.radio_self))

    val radioOther: RadioButton = checkNotNull(root.findViewById<RadioButton>(R.id.radio_other))

    val radioAll: RadioButton = checkNotNull(root.findViewById<RadioButton>(R.id.radio_all))

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the views are driven by the screen.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDeveloperModeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDeveloperModeBinding {
            val root = inflater.inflate(R.layout.activity_developer_mode, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityDeveloperModeBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityDeveloperModeBinding = ActivityDeveloperModeBinding(view)
    }
}
