package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.accountfind.viewmodel.AccountFindCompleteViewModel
import kotlin.Boolean
import kr.zalnobex.me.idus.R
import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView
import app.model.loadImage

/**
 * Binding of layout/fragment_account_find_complete (account-find complete step).
 */
class FragmentAccountFindCompleteBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var model: AccountFindCompleteViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var isKeyboardVisible: Boolean? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    val toolbar: Toolbar = Toolbar(checkNotNull(root.findViewById<View>(R.id.toolbar)))

    /** Views inside the toolbar container. */
    class Toolbar(val root: View) {
        val btnClose: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.btn_close))
    }

    /** The found account (the model's resultStatus): its picture, its account and how it signed up. */
    val picture: AppCompatImageView = checkNotNull(root.findViewById(R.id.iv_found_account_picture))
    val accountText: TextView = checkNotNull(root.findViewById(R.id.tv_found_account))
    val methodText: TextView = checkNotNull(root.findViewById(R.id.tv_found_account_method))

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is AccountFindCompleteViewModel -> model = value
            is Boolean -> isKeyboardVisible = value
            else -> return false
        }
        return true
    }

    /** Local field 0 is the model's found account: its change binds it again. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    override fun executeBindings() {
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        if (flags and 0x5L == 0L) return
        val found = model?.resultStatus
        updateRegistration(0, found)
        val account = found?.get()
        loadImage(picture, account?.imageUrl, null, null, null, true)
        accountText.text = account?.let { model?.stringProvider?.getAccountDescription(it.accountId) }
        methodText.text = account?.let { root.context.getString(R.string.find_complete_sns_description, it.loginMethod) }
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
        fun inflate(inflater: LayoutInflater): FragmentAccountFindCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountFindCompleteBinding {
            val root = inflater.inflate(R.layout.fragment_account_find_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentAccountFindCompleteBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentAccountFindCompleteBinding = FragmentAccountFindCompleteBinding(view)
    }
}
