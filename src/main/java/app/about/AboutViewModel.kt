package app.about

import androidx.databinding.ObservableField
import app.reporting2.LegacyApiHolder
import com.google.android.gms.internal.ads.u41
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider

class AboutViewModel @AssistedInject constructor(
    @Assisted("clientAppVersion") val clientAppVersion: String,
    val useCase: LegacyApiHolder,
    val stringProvider: AboutIDusStringProvider
) : BaseEventViewModel() {

    /**
     * Seeds the observable field with the version passed at creation, so the state holds it before
     * any binding reads it.
     */
    val versionState =
        u41().apply {
            (c as ObservableField<String>).set(clientAppVersion)
        }

    /**
     * The version comes from the caller at creation; the other dependencies are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(@Assisted("clientAppVersion") clientAppVersion: String): AboutViewModel
    }
}
