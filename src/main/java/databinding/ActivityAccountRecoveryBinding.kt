package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.binding2.ButtonTextBinding2
import app.login.LoginViewModel
import kr.zalnobex.me.idus.R

/**
 * The dormant account recovery screen's binding (layout/activity_account_recovery) as AccountRecoveryActivity names
 * it. The layout's data binding is app.binding2.InactiveAccountBinding (a ButtonTextBinding2: the state's message,
 * the recover button with its label and the loading layout), which the binder mapper creates for the layout; this
 * class hands the screen's lifecycle owner and view model on to it.
 */
class ActivityAccountRecoveryBinding private constructor(val binding: ButtonTextBinding2) {

    val root: View get() = binding.root

    var lifecycleOwner: LifecycleOwner?
        get() = binding.lifecycleOwner
        set(value) = binding.setLifecycleOwner(value)

    var viewModel: LoginViewModel?
        get() = binding.label
        set(value) = binding.setLabel(value)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAccountRecoveryBinding =
            ActivityAccountRecoveryBinding(DataBindingUtil.inflate(inflater, R.layout.activity_account_recovery, null, false))
    }
}
