package app.about

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model.AppVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.reporting2.LegacyApiHolder
import com.google.android.gms.internal.ads.u41
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider.Code.LATEST_VERSION
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider.Code.UPDATE_REQUIRED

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

    private val disposables = CompositeDisposable()

    /**
     * Asks the server for the latest version of the app (app/version for this platform) and sets
     * versionState: a whether that version is newer than the installed one, b the update line
     * ("update required" or "latest version"). A failed call counts as up to date.
     */
    fun fetchVersion() {
        disposables.add(
            useCase.legacyApis.getAppVersion(PLATFORM, APP_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { answer -> showVersion(if (answer.status == "success") answer.data?.appVersion.orEmpty() else null) },
                    { showVersion(null) }
                )
        )
    }

    /** [serverAppVersion] null: no answer; empty: the server named no version (not newer). */
    private fun showVersion(serverAppVersion: String?) {
        val updateRequired = !serverAppVersion.isNullOrEmpty() && AppVersionUtils.isVersionNewer(serverAppVersion, clientAppVersion)
        (versionState.a as ObservableBoolean).set(updateRequired)
        @Suppress("UNCHECKED_CAST")
        (versionState.b as ObservableField<String>).set(stringProvider.textFor(if (updateRequired) UPDATE_REQUIRED else LATEST_VERSION))
    }

    override fun dispose() {
        disposables.clear()
    }

    /**
     * The version comes from the caller at creation; the other dependencies are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(@Assisted("clientAppVersion") clientAppVersion: String): AboutViewModel
    }

    private companion object {
        /** The platform and app kind that app/version answers for (as the user configuration's "android"). */
        const val PLATFORM = "android"
        const val APP_TYPE = "client"
    }
}
