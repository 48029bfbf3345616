package kr.jalveren.imagepicker.presentation.album.view

import android.os.Bundle
import base.BaseActivity
import kr.jalveren.imagepicker.data.repository.album.AlbumSource
import kr.jalveren.imagepicker.domain.album.GetAlbumItemListUseCase
import kr.jalveren.imagepicker.presentation.album.viewmodel.AlbumsViewModel
import kr.zalnobex.me.idus.R
import decoration.SpaceItemDecoration
import app.binding3.ActivityAlbumsBinding

class AlbumsActivity : BaseActivity() {

    private lateinit var binding: ActivityAlbumsBinding
    private val albumAdapter = AlbumListAdapter()
    lateinit var viewModel: AlbumsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val source = AlbumSource(applicationContext)
        val useCase = GetAlbumItemListUseCase(source)
        val provider = AlbumsStringProvider(applicationContext)
        viewModel = AlbumsViewModel(useCase, provider)

        // Binding gets the lifecycle owner so LiveData-bound views update only while this activity
        // is active.
        binding = ActivityAlbumsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@AlbumsActivity
            viewModel = this@AlbumsActivity.viewModel
        }
        setContentView(binding.root)
        // Applied after setContentView so the root view already exists to receive insets.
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

        viewModel.showToast.observe(this) { resourceId ->
            showToast(resourceId)
        }

        // whenContentNotHandled makes the finish run once even if the event is redelivered after
        // reconfiguration.
        viewModel.requestFinish.observe(this) { finishWithResult ->
            finishWithResult.whenContentNotHandled {
                setResult(DEFAULT_FLAG, intent)
                finish()
            }
        }

        // The toast is posted before loading, so it appears regardless of how album loading turns
        // out.
        val toastText = getString(R.string.add_photo)
        viewModel.events.showToast(toastText)

        viewModel.loadAlbums()
    }

    companion object {
        /**
         * Result code 0 equals Activity.RESULT_CANCELED.
         */
        const val DEFAULT_FLAG = 0
    }
}
