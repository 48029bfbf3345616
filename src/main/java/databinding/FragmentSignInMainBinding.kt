package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding2.ThreeTextRowBinding
import app.log.FeedItem
import kr.zalnobex.me.idus.R

/**
 * The sign-in main step (layout/fragment_sign_in_main) as SignInMainFragment names it. The step's
 * data binding is app.binding2.DashboardBinding (a ThreeTextRowBinding: the row and its three texts
 * send their commands to the item), which the binder mapper creates for the layout; this class
 * hands the fragment's item on to it.
 */
class FragmentSignInMainBinding private constructor(val binding: ThreeTextRowBinding) {

    val root: View get() = binding.root

    var item: FeedItem?
        get() = binding.mItem
        set(value) = binding.setItem(value)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSignInMainBinding =
            FragmentSignInMainBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in_main, null, false))
    }
}
