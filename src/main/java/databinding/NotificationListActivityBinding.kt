package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.friendlist.FriendInviteListViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/notification_list_activity (notification list screen: invite keys above their paged entries).
 */
class NotificationListActivityBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val backButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.back_button))

    val settingButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.iv_setting))

    val list: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.list))

    val secondaryList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.secondary_list))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: FriendInviteListViewModel? = null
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
            is FriendInviteListViewModel -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): NotificationListActivityBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationListActivityBinding {
            val root = inflater.inflate(R.layout.notification_list_activity, parent, false)
            if (attachToParent) parent?.addView(root)
            return NotificationListActivityBinding(root)
        }

        @JvmStatic
        fun bind(view: View): NotificationListActivityBinding = NotificationListActivityBinding(view)
    }
}
