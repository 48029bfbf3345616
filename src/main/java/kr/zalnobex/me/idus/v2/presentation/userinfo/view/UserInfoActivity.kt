/*
 * Hosts the user-info screen: onCreate inflates the bound layout, attaches UserInfoAdapter, routes
 * eventHandler output to UserInfoEventObserver and loads data. The view model is created lazily
 * from the injected Marker, so viewModelFactory must be set before the first access. Both launcher
 * callbacks reload data, while onActivityResult uploads a resolved image path.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.view

import adapter.UserInfoAdapter

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.b_2
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import databinding.ActivityUserInfoBinding

import factory.ViewModelFactories

import javax.inject.Inject

import kr.zalnobex.me.idus.v2.presentation.userinfo.viewmodel.UserInfoViewModel

class UserInfoActivity : BaseActivity() {

    lateinit var binding: ActivityUserInfoBinding
    @Inject lateinit var viewModelFactory: UserInfoViewModel.Marker
    var dialog: b_2? = null

    /**
     * There is no locking, so the first access, which here is the binding setup in onCreate, must
     * happen on the main thread.
     */
    val viewModel: UserInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactories.of(viewModelFactory.create()))[UserInfoViewModel::class.java]
    }

    /**
     * The returned result is ignored and the callback only reloads, as cropLauncher's callback
     * also does.
     */
    val imagePickLauncher = registerForActivityResult(e.d_2()) {
        viewModel.loadData()
    }

    val cropLauncher = registerForActivityResult(e.d_2()) {
        viewModel.loadData()
    }

    val adapter = UserInfoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserInfoBinding.inflate(layoutInflater).apply {
            this.lifecycleOwner = this@UserInfoActivity
            this.viewModel = this@UserInfoActivity.viewModel
        }
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter

        viewModel.eventHandler.asLiveData().observe(
            this,
            UserInfoEventObserver(this)
        )
        viewModel.loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before any path lookup.
        if (resultCode != RESULT_OK) return

        data?.getImagePathUri()?.let { result ->
            viewModel.uploadProfileImage(result)
        }
    }

    companion object {
        const val NO_RESULT_CODE = 0
    }

    /**
     * Reads the first key_image_uri entry and queries its _data column. A null column value gives
     * an empty string, no row gives the URI text, and an absent or empty array gives null. The
     * finally block closes the cursor even if the query throws.
     */
    private fun Intent.getImagePathUri(): String? {
        var result: Cursor? = null
        return this.getStringArrayExtra("key_image_uri")?.run {
            if (isNotEmpty()) {
                val fileUri = Uri.parse(this[0])
                val proj = arrayOf("_data")

                try {
                    result = contentResolver.query(fileUri, proj, null, null, null)

                    if (result?.moveToFirst() == true) {
                        result?.run {
                            getString(getColumnIndexOrThrow("_data")) ?: ""
                        } ?: fileUri.toString()
                    } else fileUri.toString()
                } finally {
                    result?.close()
                }
            } else {
                null
            }
        }
    }
}
