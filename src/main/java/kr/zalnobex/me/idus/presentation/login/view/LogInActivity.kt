/*
 * Hosts the sign-in screens and ties them to a SignUpPresenter view model, which is built from the
 * invite-code extra and an args object from an injected factory. onCreate binds the view model and
 * finishes the activity on either view event stream. It also turns SNS sign-up actions into
 * SnsManager logins, and onActivityResult relays Facebook results to the same manager. A looping
 * alpha animation on closeView swaps between four background drawables chosen at random. The
 * animation runs from onResume until onPause cancels it. The injected factories must be set before
 * onCreate first reads viewModel, since the lazy delegates chain through them.
 */
package kr.zalnobex.me.idus.presentation.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import cl.setUpWindow
import com.facebook.internal.CallbackManagerImpl
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import app.util3.setSizeChangeListener
import productlog.ProductViewModel
import factory.viewModelFactoryOf
import signup.flow.SignUpPresenter
import signin.action.SignUpAction
import snslogin.SnsLoginCallback
import app.binding2.FragmentHostBinding
import yn.BaseActivity

class LogInActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SignUpPresenter.Factory
    private val inviteCode by lazy { intent.getStringExtra("key_invite_code") }

    @Inject
    lateinit var loginArgsFactory: ProductViewModel.Factory
    private val loginArgs by lazy {
        loginArgsFactory.create(this)
    }

    /**
     * ViewModelProvider keeps one SignUpPresenter per viewModelStore, so the factory and its
     * invite code are only used when no instance exists yet, for example not after a rotation.
     */
    val viewModel: SignUpPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(inviteCode.orEmpty(), loginArgs)),
            defaultViewModelCreationExtras
        )[SignUpPresenter::class.java]
    }

    lateinit var binding: FragmentHostBinding

    @Inject
    lateinit var snsManager: SnsManager

    private val backgroundIds = arrayListOf(
        R.drawable.login_bg_01,
        R.drawable.login_bg_02,
        R.drawable.login_bg_03,
        R.drawable.login_bg_04
    )

    /**
     * Starts at a random index from 0 to 3; onAnimationStart shows that drawable before the first
     * repeat picks a new one.
     */
    private var backgroundIndex = Random.nextInt(backgroundIds.size)


    private val backgroundAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.alpha_animation_login).apply {
            setAnimationListener(BackgroundAnimationListener(this@LogInActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@LogInActivity
            item = viewModel
        }

        setContentView(binding.root)
        viewModel.initialize()

        this.setUpWindow()

        // Only growth in height moves the view: if the root grows from 1000 to 1200, closeView.y
        // becomes -200. A shrink leaves y where it was.
        binding.root.setSizeChangeListener { w, h, oldW, oldH ->
            when {
                h > oldH -> {
                    binding.closeView.y =
                        - (h.toFloat() - oldH.toFloat())
                }
            }
        }

        binding.closeView.startAnimation(backgroundAnimation)
        // Both streams end the screen the same way and ignore their payload.
        viewModel.viewEvents.event().observe(this) {
            finish()
        }
        viewModel.viewEvents.singleEvent.observe(this) {
            finish()
        }
        // The sign-in fragments ask for an SNS sign-in with SnsSignUp; this activity holds the SNS
        // manager, so it starts the SDK's sign-in, whose result SnsLoginCallback hands back to the
        // view model. Registered before the fragments observe, it takes only that action.
        viewModel.eventHandler.event.observe(this) { event ->
            val action = event.content as? SignUpAction.SnsSignUp
            // Marking the event handled stops a second login if LiveData redelivers the same
            // event, as it does for a new observer after recreation.
            if (action != null && !event.hasBeenHandled) {
                event.hasBeenHandled = true
                snsManager.login(this, action.method, SnsLoginCallback(this, action.method, action.authenticatedSnsId))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This pairs with the cancel in onPause; on first launch it restarts the animation already
        // started in onCreate.
        binding.closeView.startAnimation(backgroundAnimation)
    }

    override fun onPause() {
        super.onPause()
        backgroundAnimation.cancel()
    }

    /**
     * Only the Facebook login request code is relayed; any other result goes to super alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 페이스북 콜백 전달
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            snsManager.facebookManager.loginButton?.facebookCallback?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }


    }

    /**
     * Shares backgroundIds and backgroundIndex with the activity; on each repeat, closeView takes
     * the current drawable and iconView a new random one, so the two views hold consecutive
     * backgrounds.
     */
    class BackgroundAnimationListener(private val activity: LogInActivity) :
        Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) = Unit

        override fun onAnimationStart(animation: Animation?) {
            activity.binding.iconView.setBackgroundResource(activity.backgroundIds[activity.backgroundIndex])
        }

        override fun onAnimationRepeat(animation: Animation?) {
            val currentIds = activity.backgroundIds
            val currentIndex = activity.backgroundIndex
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.navigation_graph)
            val lastFragment = fragment?.childFragmentManager?.fragments?.last()
            // When the top child fragment under navigation_graph is anything other than
            // SignInMainFragment, the loop is cancelled; the swap below still runs this one last
            // time.
            if (lastFragment !is SignInMainFragment) {
                animation?.cancel()
            }
            with(activity.binding.closeView) {
                setBackgroundResource(currentIds[currentIndex])
            }

            // Drawn independently each time, so the next index can equal the current one.
            activity.backgroundIndex = Random.nextInt(currentIds.size)

            with(activity.binding.iconView) {
                setBackgroundResource(currentIds[activity.backgroundIndex])
            }
        }
    }

    companion object Starter {

        /**
         * A null inviteCode is stored as is and reads back as null in the inviteCode property.
         */
        fun start(context: Context, inviteCode: String?) {
            val intent = Intent(context, LogInActivity::class.java)
                .apply {
                    putExtra("key_invite_code", inviteCode)
                }
            context.startActivity(intent)
        }
    }
}
