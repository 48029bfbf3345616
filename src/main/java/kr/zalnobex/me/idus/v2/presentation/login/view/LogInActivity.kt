/*
 * The login screen. It inflates its binding with itself as presenter, builds its view model lazily
 * from injected parts, and runs a looping fade animation on the background. It sends the view
 * model's state and one-shot events to observers bound to its lifecycle. The animation starts in
 * onCreate and onResume and is cancelled in onPause. Facebook login results come back through
 * onActivityResult and go to the SNS manager's Facebook callback manager. Injection must be
 * complete before viewModel is first read in onCreate.
 */
package kr.zalnobex.me.idus.v2.presentation.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.internal.ads.lh0_2
import databinding.ActivityLoginBinding
import extensions.setPaddingOnApplyWindowInsets
import factory.Providers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import kr.jalveren.account.manager.SnsManager
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.log.LogInLogService
import kr.zalnobex.me.idus.v2.presentation.login.viewmodel.LogInViewModel
import kr.zalnobex.me.idus.v2.presentation.login.viewmodel.LogInViewModelFactory
import observer.EventObserver

class LogInActivity : BaseActivity() {
    companion object Launcher {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun start(
            context: Context,
            inviteCode: String?
        ) = Intent(context, LogInActivity::class.java)
            .apply { putExtra("key_invite_code", inviteCode) }
            .let(context::startActivity)
    }

    private val logService: LogInLogService by lazy {
        // Reading the lateinit logServiceFactory throws if injection has not happened yet. The
        // service itself is built with this activity as its lifecycle owner.
        logServiceFactory.let { LogInLogService(this) }
    }

    /**
     * NONE skips locking, so this must only be read from the main thread. The cast throws if the
     * injected Marker is not a LogInViewModelFactory. A new LogInViewModel is constructed each
     * time this runs, but ViewModelProvider returns an instance it already stores, for example
     * after a rotation, so the new one is then not used.
     */
    val viewModel: LogInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (viewModelFactory as LogInViewModelFactory).let {
            ViewModelProvider(
                this,
                Providers.factoryOf(
                    LogInViewModel(
                        logService = logService,
                        loginManager = it.loginManager.get(),
                        stringProvider = it.stringProvider.get(),
                        useCaseGroup = it.useCaseGroup.get()
                    )
                )
            ).get(LogInViewModel::class.java)
        }
    }

    @Inject
    lateinit var snsManager: SnsManager
    @Inject
    lateinit var viewModelFactory: LogInViewModel.Marker

    private lateinit var binding: ActivityLoginBinding

    // 백그라운드 이미지 영역
    private val backgroundImages = arrayListOf(
        R.drawable.login_bg_01,
        R.drawable.login_bg_02,
        R.drawable.login_bg_03,
        R.drawable.login_bg_04
    )

    private var backgroundIndex = Random.nextInt(backgroundImages.size)

    // 오픈 애니메이션
    private val fadeOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this@LogInActivity, R.anim.fade_out).apply {
            // Each fade lasts 2000 ms and repeats without end until cancelled. The lazy listener
            // is created here on first use.
            duration = 2000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.INFINITE
            setAnimationListener(animationListener)
        }
    }
    private val animationListener: FadeOutListener by lazy {
        FadeOutListener(this@LogInActivity)
    }

    @Inject
    lateinit var logServiceFactory: LogInLogService.LogServiceFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout gets both this activity and the view model, so bindings can call into either.
        binding = ActivityLoginBinding.inflate(layoutInflater).apply {
            presenter = this@LogInActivity
            viewModel = this@LogInActivity.viewModel
        }

        setContentView(binding.root)

        // Runs after the binding holds the view model, so any bound values it sets reach the
        // layout.
        viewModel.initialize()
        lh0_2.I(this@LogInActivity)

        binding.root.setPaddingOnApplyWindowInsets { top, bottom ->
            binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = bottom }
            binding.logo.setPadding(0, top, 0, 0)
        }

        binding.backgroundAni.startAnimation(fadeOutAnimation)

        // Both observers are tied to this activity's lifecycle, so they stop receiving when it is
        // destroyed.
        viewModel.eventHolder.state()
            .observe(this, StateObserver(this))

        viewModel.eventHolder.event.observe(this, EventObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // On first launch this runs right after the start in onCreate and starts the same
        // animation again.
        binding.backgroundAni.startAnimation(fadeOutAnimation)
    }

    override fun onPause() {
        super.onPause()
        // Stopped on pause; onResume starts it again.
        fadeOutAnimation.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results with the Facebook login request code are forwarded. If the client or its
        // callback manager is null, the result is silently dropped.
        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            snsManager.facebookManager.client?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
