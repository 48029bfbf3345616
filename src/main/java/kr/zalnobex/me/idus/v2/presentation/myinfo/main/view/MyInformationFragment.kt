/*
 * Shows the signed-in user's information screen. The fragment inflates a data-bound layout tied to
 * a lazily built view model, sets up an order list and a recommended-products list with impression
 * logging, and loads the user's information once the view exists. View events, network status and
 * error events go from the view model's live events to observers that receive this fragment. On
 * each resume with a session token, the recommendations are cleared and the sections reloaded.
 * Logout clears the server session, the stored profile and the error-log user id, then closes the
 * task's activities.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.main.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import basefragment.BaseFragment
import bindings.FragmentMyInformationBinding
import app.ui.magazine.dpToPx
import decoration.SpacingItemDecoration
import factory.viewModelFactoryOf
import filter.FilterItemMapper
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.ui.tooltip.common.SimpleTooltipManager
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.presentation.myinfo.main.log.MyInformationLogService
import kr.zalnobex.me.idus.presentation.myinfo.main.viewmodel.MyInformationViewModel
import app.logging2.AppLog as ErrorLogger
import login.LoginManager
import myinformation.MyInformationOrderAdapter
import myinformation.RecommendedProductsAdapter
import myinformationobserver.MyInformationErrorEventObserver
import myinformationobserver.MyInformationNetworkStatusObserver
import session.UserSession

class MyInformationFragment : BaseFragment() {

    @Inject
    lateinit var logServiceFactory: MyInformationLogService.MyInformationLogServiceFactory

    @Inject
    lateinit var viewModelFactory: MyInformationViewModel.Listener

    @Inject
    lateinit var loginManager: LoginManager

    private lateinit var binding: FragmentMyInformationBinding

    /**
     * Built on first access with this fragment as lifecycle owner; the view model's factory also
     * takes it, so the first read of viewModel creates this service first.
     */
    private val logService: MyInformationLogService by lazy { logServiceFactory.create(this) }

    /**
     * Created without synchronization on first use, so it must only be read on the main thread;
     * the provider returns any instance already stored for this fragment, so the factory built
     * here only takes effect on first creation.
     */
    private val viewModel: MyInformationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(SimpleTooltipManager(), logService))
        ).get(MyInformationViewModel::class.java)
    }

    private val adapter: MyInformationOrderAdapter = MyInformationOrderAdapter()
    private val contentAdapter: RecommendedProductsAdapter = RecommendedProductsAdapter()

    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * The binding is assigned here, so onViewCreated and onResume must not run before this method,
     * or the lateinit access throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMyInformationBinding.inflate(layoutInflater).let {
            // Uses the view's lifecycle so layout LiveData bindings stop updating once the view is
            // destroyed.
            it.lifecycleOwner = viewLifecycleOwner
            it.myInformationViewModel = viewModel
            binding = it
            binding.root
        }
    }

    override fun onResume() {
        super.onResume()
        // Only refresh when the session holds a token
        UserSession.getInstance().token?.let {
            viewModel.apply {
                // The recommendation adapter is emptied before the view model reloads, so it shows
                // no items until new ones are supplied.
                contentAdapter.clear()
                refreshAll()
                loadRecentlyViewProduct()
            }
        } ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvOrderList.adapter = adapter
        binding.recommendedProductsContent.rvRecommendedProducts.apply {
            // Activation happens before the adapter and spacing are set, and the list is attached
            // to the logger only after them.
            logService.impressionLogger.setActive(true)
            adapter = contentAdapter
            // Spacing is given in dp and converted to pixels for the screen density, e.g. at
            // density 2, 8 dp becomes 16 px and 18 dp becomes 36 px.
            addItemDecoration(SpacingItemDecoration(context.dpToPx(8), context.dpToPx(18)))
            logService.impressionLogger.attachRecyclerView(this, null)
        }
        viewModel.apply {
            // initialize runs before the observers are registered and before the first
            // loadMyInformation call.
            initialize()
            viewModel.run {
                // Observed with the fragment itself as owner, not viewLifecycleOwner, so these
                // observers stay registered until the fragment is destroyed.
                liveEvents.viewEvent.observe(
                    this@MyInformationFragment,
                    MyInformationViewEventObserver(this@MyInformationFragment)
                )
                liveEvents.networkStatus.observe(
                    this@MyInformationFragment,
                    MyInformationNetworkStatusObserver(this@MyInformationFragment)
                )
                liveEvents.errorEvent.observe(
                    this@MyInformationFragment,
                    MyInformationErrorEventObserver(this@MyInformationFragment)
                )
                // Registers a callback for this fragment that reloads the user's information each
                // time it fires.
                FilterItemMapper.observeBooleanResult(this@MyInformationFragment) { loadMyInformation() }
            }
            // Initial load when the view is created; onResume adds a refresh whenever a token is
            // present.
            loadMyInformation()
        }
    }

    /**
     * An exception from any step below is passed to the error logger and the remaining steps are
     * skipped, so the activities stay open if an earlier step throws.
     */
    fun logout() {
        try {
            loginManager.logoutFromServer(null)
            // The saved profile is cleared after the server logout call, and the error logger's
            // user id after that, so later error reports carry no user.
            UserSession.getInstance().setUserProfileAndSave(null)
            ErrorLogger.setUserId(null)
            requireActivity().apply {
                (applicationContext as IdusApplication).onTerminate()
                finishAffinity()
            }
        } catch (e: Exception) {
            ErrorLogger.error(e)
        }
    }
}
