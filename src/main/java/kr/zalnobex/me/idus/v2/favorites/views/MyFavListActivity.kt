/*
 * Shows the user's favorites in three tabs for works, online classes and offline classes, using a
 * ViewPager and a TabLayout. onCreate inflates the binding first. It then either builds the tabs
 * at once or, when no usable user id is found, shows a blocking login dialog and leaves the tabs
 * unbuilt. The lambda handed to k4_2.z dismisses that dialog if it exists and builds the tabs, so
 * loginDialog is the state shared by the two paths.
 */
package kr.zalnobex.me.idus.v2.favorites.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityFavoritesBinding
import com.google.android.gms.internal.measurement.k4_2
import kr.jalveren.clazz.online.client.ui.favorites.views.FavoritesFragment
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import favorite.product.list2.FavoriteProductFragment as FavoriteFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import session.UserSession
import kr.jalveren.clazz.offline.client.ui.favorites.views.FavoritesFragment as OfflineFavoritesFragment

class MyFavListActivity : NavigatorActivity() {

    companion object Launcher {
        private const val DEFAULT_TAB_INDEX = 0

        /**
         * No tab_index extra is put on this Intent, so a screen started here opens on tab 0.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyFavListActivity::class.java))
        }
    }

    /**
     * Entry order fixes tab order and positions: WORKS is 0, ONLINE_CLASSES is 1 and
     * OFFLINE_CLASSES is 2.
     */
    enum class BaseTabViewPagerFragments(
        @StringRes val titleResId: Int,
        val fragmentClass: Class<out Fragment>
    ) {
        WORKS(R.string.id_345_ProductName, FavoriteFragment::class.java),
        ONLINE_CLASSES(R.string.online_classes, FavoritesFragment::class.java),
        OFFLINE_CLASSES(R.string.offline_classes, OfflineFavoritesFragment::class.java)
    }

    lateinit var binding: ActivityFavoritesBinding
    private val tabIndex: Int by lazy {
        // getInt returns 0 when the key is absent, so DEFAULT_TAB_INDEX is used only when there
        // are no extras at all; for example, tab_index 2 opens OFFLINE_CLASSES.
        intent.extras?.getInt("tab_index")
            ?: DEFAULT_TAB_INDEX
    }
    private var loginDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MyFavListActivity
        }
        setContentView(binding.root)
        k4_2.z(this) { _: Boolean ->
            loginDialog?.dismiss()
            setupTabs()
        }
        val userId = UserSession.getInstance().getUserInfo()?.userId
        // A missing, empty or default user id means nobody is logged in
        if (userId?.isNullOrEmpty() != false || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.required_login))
            builder.setPositiveButton(getString(R.string.do_login)) { _, _ -> }
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> finish() }
            // Because the dialog is not cancelable, back presses and outside taps cannot close it;
            // only its buttons act on it.
            builder.setCancelable(false)
            loginDialog = builder.show().apply {
                // Replaced after show so the dialog stays open while the login screen runs.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { LogInActivity.start(this@MyFavListActivity, null) }
            }
            // Returning skips setupTabs here, so the tabs are then built only from the k4_2.z
            // lambda.
            return
        }
        setupTabs()
    }

    private fun setupTabs() {
        val pagerAdapter = FavoritesPagerAdapter(this)
        binding.viewPager.apply {
            adapter = pagerAdapter
            currentItem = tabIndex
        }

        binding.apply {
            BaseTabViewPagerFragments.values().forEach {
                val newTab = tabLayout.newTab()
                newTab.setText(it.titleResId)
                tabLayout.addTab(newTab)
            }

            val layoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setText(BaseTabViewPagerFragments.values()[position].titleResId)
            }
            layoutMediator.attach()
        }
    }
}
