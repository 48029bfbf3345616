package kr.jalveren.clazz.online.client.ui.player.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.ui.PlayerView
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/online_class_activity_player (the online class player screen). The progress
 * bar shows while the view model's status is LOADING.
 */
class OnlineClassActivityPlayerBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    val pvExo: PlayerView = checkNotNull(root.findViewById<PlayerView>(R.id.pv_exo))
    val progressBar: ProgressBar = checkNotNull(root.findViewById<ProgressBar>(R.id.progress_bar))

    /** 0x1 the status changed, 0x2 a new view model, 0x4 everything. */
    private var dirtyFlags = 0L

    var viewModel: PlayerViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    /** Used by kr.jalveren.clazz.online.client.DataBinderMapperImpl, which passes the view first; the
     * binding keeps no component, like the one built by inflate. */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root)

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is PlayerViewModel) {
            viewModel = value
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val status: LiveData<NetworkStatus>? = viewModel?.status
        updateLiveDataRegistration(0, status)
        progressBar.visibility = if (status?.value == NetworkStatus.LOADING) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnlineClassActivityPlayerBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnlineClassActivityPlayerBinding {
            val root = inflater.inflate(R.layout.online_class_activity_player, parent, false)
            if (attachToParent) parent?.addView(root)
            return OnlineClassActivityPlayerBinding(root)
        }
    }
}
