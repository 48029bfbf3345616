package app.di

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Member injection of the app's dialog fragments: the fragment's members come from the dispatching
 * injector of its host activity or application (AndroidSupportInjection).
 */
object Injector {
    @JvmStatic
    fun inject(fragment: Fragment) {
        AndroidSupportInjection.inject(fragment)
    }
}
