package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_artist_main_tab_item (a custom tab of the artist page: the title text, an
 * animated title the screen may show instead, and a badge dot). title, isSelected and showBadge
 * drive the title text, its selected state and the badge visibility.
 */
class LayoutArtistMainTabItemBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val tvTitle: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_title))
    val lavTitle: LottieAnimationView = checkNotNull(root.findViewById<LottieAnimationView>(R.id.lav_title))
    val vBadge: View = checkNotNull(root.findViewById<View>(R.id.v_badge))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    private var titleValue: String? = null
    private var isSelectedValue: Boolean? = null
    private var showBadgeValue: Boolean? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun setTitle(value: String?) {
        titleValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    fun setIsSelected(value: Boolean?) {
        isSelectedValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        requestRebind()
    }

    fun setShowBadge(value: Boolean?) {
        showBadgeValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags and 0x1L != 0L) tvTitle.text = titleValue
        if (flags and 0x2L != 0L) tvTitle.isSelected = isSelectedValue == true
        if (flags and 0x4L != 0L) vBadge.visibility = if (showBadgeValue == true) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x7L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutArtistMainTabItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutArtistMainTabItemBinding {
            val root = inflater.inflate(R.layout.layout_artist_main_tab_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutArtistMainTabItemBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutArtistMainTabItemBinding = LayoutArtistMainTabItemBinding(view)
    }
}
