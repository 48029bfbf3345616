package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.provider3.RemainTimeViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_friend_invite_rank (friend invite ranking list).
 */
class ActivityFriendInviteRankBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: RemainTimeViewModel? = null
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
            is RemainTimeViewModel -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): ActivityFriendInviteRankBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFriendInviteRankBinding {
            val root = inflater.inflate(R.layout.activity_friend_invite_rank, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityFriendInviteRankBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityFriendInviteRankBinding = ActivityFriendInviteRankBinding(view)
    }
}
