/*
 * Shows an artist's profile screen. It inflates the data binding and attaches two list adapters,
 * asks the view model for the profile, then registers observers for load state, profile events and
 * comments. It logs a page view on every resume. The artist uuid, log service and view model are
 * all created lazily on first use, so viewModelFactory and logServiceFactory must be assigned
 * before the view is created.
 */
package kr.zalnobex.me.idus.presentation.artist.profile.view

import adapter.ProfileAdapter
import adapter.SolveViaAdapter
import base.BaseFragment
import eventobserver.ArtistProfileEventObserver
import eventobserver.CommentsObserver
import log.ProfileLogService
import logfactory.ProfileLogServiceFactory
import me.ArtistProfileBinding
import stateobserver.ProfileLoadObserver
import user.session.UserSession as UserInfoManager
import viewmodelfactory.ArtistProfileViewModelFactory
import kr.zalnobex.me.idus.presentation.artist.profile.viewmodel.ArtistProfileViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ArtistProfileFragment : BaseFragment() {
    lateinit var viewModelFactory: ArtistProfileViewModelFactory
    lateinit var logServiceFactory: ProfileLogServiceFactory

    private lateinit var binding: ArtistProfileBinding
    /**
     * Falls back to an empty uuid when the fragment has no arguments or the key is absent.
     */
    private val artistUuid by lazy { arguments?.getString(KEY_ARTIST_UUID) ?: "" }
    private val solveViaAdapter = SolveViaAdapter()
    private val profileAdapter = ProfileAdapter()
    /**
     * Built on first access, which happens when the view model is created, so it needs
     * viewLifecycleOwner to be available by then.
     */
    private val logService: ProfileLogService by lazy {
        logServiceFactory.build(artistUuid, viewLifecycleOwner)
    }
    /**
     * The user uuid becomes an empty string when no user info is stored, so a logged-out user
     * still gets a view model.
     */
    private val viewModel by viewModel<ArtistProfileViewModel>(ArtistProfileViewModel::class) {
        viewModelFactory.build(
            artistUuid = artistUuid,
            userUuid = UserInfoManager.instance.getUserInfo()?.uuid.orEmpty(),
            logService = logService
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // First access to viewModel here triggers the lazy factory build; the lifecycle owner lets
        // bound LiveData follow the view's lifecycle.
        binding = ArtistProfileBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ArtistProfileFragment.viewLifecycleOwner
            viewModel = this@ArtistProfileFragment.viewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the fragment returns to the foreground, so a page view is sent
        // on every return, not only the first display.
        sendLog { logService.logPageView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are attached before the request so the lists exist when the data arrives.
        binding.solveViaRvList.adapter = solveViaAdapter
        binding.profileRvList.adapter = profileAdapter

        // The profile is requested before the observers below are registered, and init runs only
        // after they are in place.
        viewModel.requestProfile()

        viewModel.uiState.profileLoadState.observe(this, ProfileLoadObserver(this@ArtistProfileFragment))
        viewModel.uiState.profileEvent.observe(this, ArtistProfileEventObserver(this@ArtistProfileFragment))
        viewModel.uiState.comments.observe(this, CommentsObserver(this@ArtistProfileFragment))

        viewModel.init()
    }

    companion object {
        private const val KEY_ARTIST_UUID = "artistUuid"
    }
}
