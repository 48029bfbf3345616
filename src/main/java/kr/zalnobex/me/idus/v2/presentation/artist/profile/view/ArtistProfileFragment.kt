/*
 * Shows an artist's profile by wiring a data-bound layout to a view model built for the artistUuid
 * argument and the signed-in user. The view model and the log service are lazy and chained:
 * reading viewModel in onCreateView also builds the log service, which the fragment creates itself
 * with the view lifecycle owner. onViewCreated attaches the comment and story adapters,
 * initializes the view model, subscribes to its view, error and message events, and then starts
 * the profile load. Each resume also logs a VIEW event for the artist.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import artistprofile.ArtistCommentAdapter
import artistprofile.ArtistProfileStoryAdapter
import artistprofile.ErrorEventObserver
import artistprofile.MessageEventObserver
import app.dispatch.ViewEventObserver
import base.BaseFragment
import databinding.ArtistProfileFragmentBinding
import factory.ViewModelFactories
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.v2.presentation.artist.profile.log.ArtistProfileLogService
import app.artist.profile.ArtistProfileViewModel
import session.UserSession

class ArtistProfileFragment : BaseFragment() {

    companion object {

        private const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ArtistProfileViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: ArtistProfileLogService.LogServiceFactory

    private lateinit var binding: ArtistProfileFragmentBinding

    /**
     * Missing arguments or a missing key give an empty UUID instead of failing.
     */
    private val artistUuid: String by lazy { arguments?.getString("artistUuid") ?: "" }

    private val commentAdapter = ArtistCommentAdapter()

    private val storyAdapter = ArtistProfileStoryAdapter()

    private val logService: ArtistProfileLogService by lazy {
        // 팩토리 주입 여부를 확인한 뒤 서비스를 직접 생성한다
        logServiceFactory
        ArtistProfileLogService(viewLifecycleOwner, artistUuid)
    }

    /**
     * This lazy is unsynchronized, so its first read must come from one thread, here the main
     * thread in onCreateView. ViewModelProvider keeps the instance in this fragment's store, so
     * the factory arguments only matter when no instance is stored yet. userUuid falls back to an
     * empty string when no one is signed in.
     */
    private val viewModel: ArtistProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                viewModelFactory.newInstance(
                    artistUuid = artistUuid,
                    userUuid = UserSession.getInstance().userInfo?.uuid ?: "",
                    logService = logService
                )
            )
        ).get(ArtistProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ArtistProfileFragmentBinding.inflate(
            layoutInflater
        ).apply {
            // Lets the layout's data bindings follow the view lifecycle.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@ArtistProfileFragment.viewModel)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        runWhenVisible {
            KinesisLogger.log(
                pageName = PageName.artist_profile,
                eventName = EventName.VIEW,
                stringProps = mapOf(
                    PropertyKey.artist_uuid to logService.artistUuid
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.commentRv.adapter = commentAdapter
        binding.profileStoryRv.adapter = storyAdapter

        viewModel.apply {
            initialize()

            // The observers are attached before the load starts, and they use the fragment itself,
            // not its view, as lifecycle owner.
            eventHolder.viewEvent.observe(
                this@ArtistProfileFragment,
                ViewEventObserver(this@ArtistProfileFragment)
            )
            eventHolder.errorEvent().observe(
                this@ArtistProfileFragment,
                ErrorEventObserver(this@ArtistProfileFragment)
            )
            eventHolder.messageEvent.observe(
                this@ArtistProfileFragment,
                MessageEventObserver(this@ArtistProfileFragment)
            )

            loadProfile()
        }
    }
}
