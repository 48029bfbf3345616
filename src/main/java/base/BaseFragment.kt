package base

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base of the app's fragments.
 *
 * Members are injected through dagger.android when the fragment attaches: the first of its parent
 * fragments, its activity or the application that holds an injector injects it. The helpers below
 * run screen work at the right moment of the fragment's lifecycle.
 */
abstract class BaseFragment : Fragment(), HasAndroidInjector {

    /**
     * Set by this fragment's injector; a plain field, so that Java screens keep their own
     * getAndroidInjector().
     */
    @JvmField
    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    /**
     * Subscriptions that live as long as the fragment; disposed in onDestroy.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Set by screens once their first resume has been handled, so later resumes can skip it.
     */
    var hasResumed = false

    override fun androidInjector(): AndroidInjector<Any> =
        checkNotNull(androidInjector) { "${javaClass.simpleName} has not been injected" }

    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    /**
     * Injects this fragment with the injector of the nearest holder that has one, as dagger.android
     * does: a parent fragment, the activity, then the application. With none (a bare test host), or
     * when that injector binds no factory for this fragment, the fields stay as they are.
     */
    private fun injectMembers() {
        val holders = generateSequence(parentFragment) { it.parentFragment } + sequenceOf(activity, activity?.application)
        val injector = holders.firstNotNullOfOrNull { holder ->
            when (holder) {
                is BaseFragment -> holder.androidInjector
                is BaseActivity -> holder.androidInjector
                is HasAndroidInjector -> holder.androidInjector()
                else -> null
            }
        } ?: return
        injectInto(injector, this)
    }

    /**
     * True while the fragment is resumed and neither it nor any parent fragment is hidden, that is
     * while the user sees it (a ViewPager resumes only its current page).
     */
    val isShownToUser: Boolean
        get() {
            if (!isResumed) return false
            var fragment: Fragment? = this
            while (fragment != null) {
                if (fragment.isHidden) return false
                fragment = fragment.parentFragment
            }
            return true
        }

    /**
     * Runs [block] now if the fragment is shown to the user; otherwise does nothing.
     */
    fun runWhenVisible(block: () -> Unit) {
        if (isShownToUser) {
            block()
        }
    }

    fun doOnVisible(block: () -> Unit) = runWhenVisible(block)

    /**
     * Logs a page view: runs [block] now if the fragment is shown to the user (a page of a pager that is not the
     * current page logs nothing).
     */
    fun doOnPageView(block: () -> Unit) = runWhenVisible(block)

    /**
     * The screen's load: [action] runs once the fragment is resumed (now if it already is).
     */
    fun setLoadAction(action: () -> Unit) = runOnResume(action)

    /**
     * Runs [block] now if the fragment is resumed, or else once when it next resumes.
     */
    fun runOnResume(block: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            block()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.lifecycle.removeObserver(this)
                    block()
                }
            }
        })
    }

    /**
     * Runs [block] once the fragment has a view: now if it has one, or else as soon as
     * onCreateView has returned one (called from onCreateView, the block runs right after it).
     */
    fun runOnCreateView(block: () -> Unit) {
        if (view != null) {
            block()
            return
        }
        // Observed forever: an owner-bound observer would wait until the fragment starts.
        val viewOwner = viewLifecycleOwnerLiveData
        viewOwner.observeForever(object : Observer<LifecycleOwner?> {
            override fun onChanged(value: LifecycleOwner?) {
                if (value != null) {
                    viewOwner.removeObserver(this)
                    block()
                }
            }
        })
    }

    /** Runs [block] once the view exists and its creation has finished (see [runAfterViewCreated]). */
    fun doOnViewCreated(block: () -> Unit) = runAfterViewCreated(block)

    /**
     * Runs [block] after the current view creation has finished (after onViewCreated and the view
     * state restore), by posting it to the view; it is dropped if the view is gone by then.
     */
    fun runAfterViewCreated(block: () -> Unit) {
        val root = view ?: return runOnCreateView { runAfterViewCreated(block) }
        root.post {
            if (view === root) {
                block()
            }
        }
    }

    /**
     * Whether the soft keyboard covers part of [rootView]'s window: more than
     * [KEYBOARD_MIN_HEIGHT_RATIO] of the screen height below the visible frame.
     */
    fun isKeyboardShown(rootView: View): Boolean {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = rootView.rootView.height
        if (screenHeight == 0) return false
        val hiddenHeight = screenHeight - visibleFrame.bottom
        return hiddenHeight > screenHeight * KEYBOARD_MIN_HEIGHT_RATIO
    }

    /**
     * Shows [message] as a short toast; a null or empty message, or a detached fragment, shows
     * nothing.
     */
    open fun showToast(message: String?) {
        val context = context ?: return
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows or hides the host screen's progress overlay.
     */
    open fun showLoading(isLoading: Boolean) {
        val host = activity as? BaseActivity ?: return
        if (isLoading) host.showLoading() else host.hideLoading()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Share of the screen height that must be hidden below the visible frame to count as an
         * open keyboard; navigation bars alone stay below it.
         */
        const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15f
    }
}
