/*
 * Shows albums and returns the one the user picks. onCreate builds an AlbumsViewModel by hand from
 * an AlbumSource and a use case, binds it to the layout, and sets up the spaced album list. Two
 * LiveData event channels then drive the screen: errors become toasts, and the selected channel
 * either fills the list or ends the activity with the chosen bucket. The load starts only after
 * both observers are in place.
 */
package kr.jalveren.imagepicker.presentation.album.view

import android.os.Bundle
import base.BaseActivity
import kr.jalveren.imagepicker.data.repository.album.AlbumSource
import kr.jalveren.imagepicker.domain.album.GetAlbumItemListUseCase
import kr.jalveren.imagepicker.presentation.album.viewmodel.AlbumsViewModel
import kr.zalnobex.me.idus.R
import decoration.SpaceItemDecoration
import app.binding3.ActivityAlbumsBinding
import app.event.model.EventItem
import app.event.model.EventState

class AlbumsActivity : BaseActivity() {

    private lateinit var binding: ActivityAlbumsBinding
    private val albumAdapter = AlbumListAdapter()
    lateinit var viewModel: AlbumsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context keeps the source and provider from holding this activity.
        val source = AlbumSource(applicationContext)
        val useCase = GetAlbumItemListUseCase(source)
        val provider = AlbumsStringProvider(applicationContext)
        viewModel = AlbumsViewModel(useCase, provider)

        binding = ActivityAlbumsBinding.inflate(layoutInflater).apply {
            // Without a lifecycle owner, LiveData in the binding expressions would not refresh the
            // views.
            lifecycleOwner = this@AlbumsActivity
            viewModel = this@AlbumsActivity.viewModel
        }
        setContentView(binding.root)
        binding.root.systemWindowInsetsApplier()

        binding.albums.apply {
            addItemDecoration(
                SpaceItemDecoration(
                    horizontal = spToPx(20),
                    vertical = spToPx(20),
                )
            )
            adapter = albumAdapter
        }

        // The view model's one message channel is its load failure.
        viewModel.events.throwable.observe(this) { event ->
            (event.getContentIfNotHandled() as? Throwable)?.message?.let { showToast(it) }
        }

        // whenContentNotHandled makes the finish run once even if the event is redelivered after
        // reconfiguration.
        // The album list and the album pick (ImageItemBinding) both come on the selected channel.
        viewModel.events.selected.observe(this) { event ->
            when (val content = event.getContentIfNotHandled()) {
                is EventState.Loaded -> {
                    // Each load replaces the whole list and redraws every row.
                    albumAdapter.items.clear()
                    albumAdapter.items.addAll(content.list)
                    albumAdapter.notifyDataSetChanged()
                }
                is EventItem.EventEntry -> {
                    // The picked bucket goes back under the picker's own extras (MediaActivity's bucket_id/bucket_name).
                    intent.putExtra("bucket_id", content.id)
                    intent.putExtra("bucket_name", content.name)
                    // The launching intent, now carrying both bucket extras, is returned as the
                    // result data.
                    setResult(DEFAULT_FLAG, intent)
                    finish()
                }
            }
        }

        // Shown on every onCreate, so again after recreation.
        val toastText = getString(R.string.add_photo)
        showToast(toastText)

        viewModel.getAlbums()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
