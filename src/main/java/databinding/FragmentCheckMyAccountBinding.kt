package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import app.binding2.ArtistHeaderBindingBase
import app.usecase.factory.PhoneVerificationViewModel
import kr.zalnobex.me.idus.R

/**
 * The check-my-account step's binding (layout/fragment_check_my_account) as CheckMyAccountFragment names it. The
 * layout's data binding is app.binding2.AccountCheckBinding (an ArtistHeaderBindingBase: the found account's picture,
 * description and e-mail, the two onward buttons, the close footer and the loading layout), which the binder mapper
 * creates for the layout; this class hands the fragment's view model on to it and names the close footer's button.
 */
class FragmentCheckMyAccountBinding private constructor(val binding: ArtistHeaderBindingBase) {

    val root: View get() = binding.root

    var handler: PhoneVerificationViewModel?
        get() = binding.handler
        set(value) = binding.setHandler(value)

    val profileInfo: ProfileInfo = ProfileInfo(binding.profileInfo.button)

    /** The included close footer (layout_global_close). */
    class ProfileInfo(val btnClose: AppCompatButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCheckMyAccountBinding =
            FragmentCheckMyAccountBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_check_my_account, null, false))
    }
}
