package app.viewmodel.state

import affiliate.AffiliateStatsApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.ApiServiceWrapper
import app.share.event.ShareEvent
import com.google.android.gms.internal.ads.xq0_2
import kr.zalnobex.me.idus.presentation.share.view.ShareIntentHandler
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsStringProvider

/**
 * The share popup's view-model factory (SecondActivityInjectorFactory case 10): [deps] holds the
 * providers of the misc API wrapper (a), the affiliate stats API (b) and the share strings (c). The
 * share event comes from the activity's intent extras (the default args of the creation extras).
 */
class ShareStateProvider(private val deps: xq0_2) : ItemActionViewModel.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val args = extras[androidx.lifecycle.DEFAULT_ARGS_KEY]
        return ItemActionViewModel(
            (deps.a as javax.inject.Provider<*>).get() as ApiServiceWrapper,
            (deps.b as javax.inject.Provider<*>).get() as AffiliateStatsApi,
            (deps.c as javax.inject.Provider<*>).get() as ShareSnsStringProvider,
            args?.getParcelable<ShareEvent>(ShareIntentHandler.EXTRA_SHARE_DATA),
        ) as T
    }
}
