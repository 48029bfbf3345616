package artistmain

import app.inject.Provider
import app.logging2.BaseLogObserver
import com.google.android.gms.internal.ads.pz_2
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import presentation.artist.main.ArtistMainUseCaseGroup
import presentation.artist.main.ArtistMainViewModel

/**
 * The artist page's view model factory. [providers] holds in a the provider of the use case
 * group and in b the provider of the string provider; both are asked anew for each view model.
 */
class ArtistMainAdapterFactory(@JvmField val providers: pz_2) : ArtistMainViewModel.Factory {

    override fun create(startTabType: ArtistMainTabs, logService: BaseLogObserver): ArtistMainViewModel {
        val dependencies = providers
        return ArtistMainViewModel(
            startTabType,
            logService,
            (dependencies.a as Provider<*>).get() as ArtistMainUseCaseGroup,
            (dependencies.b as Provider<*>).get() as ArtistMainStringProvider,
        )
    }
}
