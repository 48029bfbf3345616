package base

import android.content.Context
import androidx.fragment.app.DialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Base of the app's dialog fragments.
 *
 * Members are injected through dagger.android when the dialog attaches, the same way as for
 * [BaseFragment]: the first of its parent fragments, its activity or the application that holds an
 * injector injects it.
 */
abstract class BaseDialogFragment : DialogFragment(), HasAndroidInjector {

    /**
     * Set by this dialog's injector; it then injects the fragments this dialog hosts.
     */
    @JvmField
    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any> =
        checkNotNull(androidInjector) { "${javaClass.simpleName} has not been injected" }

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    /**
     * Asks the nearest holder of an injector (parent fragments first, then the activity and the
     * application) to inject this dialog. Without any holder the fields stay as they are.
     */
    private fun injectMembers() {
        val holders = generateSequence(parentFragment) { it.parentFragment } + sequenceOf(activity, activity?.application)
        val injector = holders.firstNotNullOfOrNull { holder ->
            when (holder) {
                is BaseDialogFragment -> holder.androidInjector
                is BaseFragment -> holder.androidInjector
                is BaseActivity -> holder.androidInjector
                is HasAndroidInjector -> holder.androidInjector()
                else -> null
            }
        } ?: return
        injector.inject(this)
    }
}
