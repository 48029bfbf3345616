/*
 * Forwards an artist-page launch to ArtistMainActivity.start with every argument unchanged and in
 * the same order. Callers may rely on the defaults: no impression report, and null kollusUrls,
 * querySelector, utmSource and utmMedium.
 */
package artist

import android.content.Context
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

object ArtistMainLauncher {
    fun launchArtistMain(
        context: Context,
        artistUuid: String,
        startTab: ArtistMainTabs,
        needReportImpression: Boolean = false,
        kollusUrls: Array<String>? = null,
        querySelector: String? = null,
        utmSource: String? = null,
        utmMedium: String? = null
    ) {
        ArtistMainActivity.start(
            context,
            artistUuid,
            startTab,
            needReportImpression,
            kollusUrls,
            querySelector,
            utmSource,
            utmMedium
        )
    }
}
