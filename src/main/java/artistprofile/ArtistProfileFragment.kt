package artistprofile

import analytics.logEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import artist.profile.ArtistProfileResumeEvent
import app.artist.profile.ArtistProfileViewModel
import base.BaseFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.databinding.FragmentArtistProfileV2Binding
import session.UserSession
import factory.viewModelFactoryOf

class ArtistProfileFragment : BaseFragment() {

    lateinit var binding: FragmentArtistProfileV2Binding

    val artistId by lazy {
        arguments?.getString("artistId").orEmpty()
    }

    val profileAdapter = ArtistProfileAdapter()
    val commentAdapter = ArtistCommentAdapter()

    val artistProfileParams by lazy {
        artistProfileFactory.create(this, artistId)
    }

    @Inject
    lateinit var viewModelFactory: ArtistProfileViewModel.Factory

    @Inject
    lateinit var artistProfileFactory: ArtistProfileResumeEvent.Factory

    /**
     * Not thread-safe lazy init; first access must come from the main thread, after injection has
     * filled the factories.
     */
    val viewModel: ArtistProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                viewModelFactory.create(
                    artistId = artistId,
                    // The profile tab is opened with the artist id only (TabsPagerAdapter); the view model reads
                    // the signed-in user itself when it loads the comments.
                    artistNickname = null,
                    logService = artistProfileParams
                )
            )
        ).get(ArtistProfileViewModel::class.java)
    }

    // Set by onResume once the page view is logged (once per fragment instance).
    private var resume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment container attaches the returned root.
        binding = FragmentArtistProfileV2Binding.inflate(layoutInflater, null, false)

        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setItem(viewModel)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The page view is logged only once per fragment instance
        if (resume.not()) {
            logEvent(
                pageName = PageName.artist_profile,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to artistProfileParams.artistUuid)
            )

            resume = true
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.run {
            bottomList.adapter = profileAdapter
            topList.adapter = commentAdapter
        }

        viewModel.run {

            // The profile fetch starts before the observers attach, so results must be held in the
            // state rather than sent once.
            fetchArtistProfile()

            // Observed with viewLifecycleOwner, so the observers are removed along with the view
            // and a recreated view does not add another one.
            state.profileItems.observe(viewLifecycleOwner, Observer {
                profileAdapter.replaceItems(it)
            })

            state.comments().observe(viewLifecycleOwner, Observer {
                commentAdapter.replaceItems(it)
            })

            // Any event scrolls the page to the comment list, whatever the event carries.
            state.event.observe(viewLifecycleOwner, Observer {
                binding.nestedScrollView.scrollTo(0, binding.topList.top)
            })

            // Comments are fetched after their observer is attached.
            fetchArtistComments()
        }
    }

}
