package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import kotlin.reflect.KClass

interface SettingsHolderInterface : IDocumentSettings {

    fun acquireReference(): SettingsHolderInterface

    /**
     * Returns the current product the SDK is running with.
     */
    val product: IMGLYProduct


    /**
     * Returns true if the feature is available.
     *
     * @param feature
     */
    fun hasFeature(feature: Feature): Boolean

    /**
     * Both overloads return the model of the given class, typed as that class.
     */
    fun <StateClass : Settings<*>> getSettingsModel(stateClass: Class<StateClass>): StateClass
    fun <StateClass : Settings<*>> getSettingsModel(stateClass: KClass<StateClass>): StateClass
    /**
     * Takes the class of the settings model to reset.
     */
    fun reset(settingsClass: Class<out Settings<*>>)
}
