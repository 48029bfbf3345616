package app.shortcut.di

import api.abtest.AbFeatureSource
import api.abtest.AbGroupRepository
import app.util.ActivityChecker
import app.home.survey.ObjectHolder
import app.prefs.PreferenceEditor
import app.inject.Provider as b_2

/**
 * Builds one of several dependencies, chosen by [id], from a source and a second provider.
 */
class SwitchingProvider(
    private val source: Any,
    private val dependencyProvider: b_2<*>,
    private val id: Int,
) : b_2<Any> {

    /**
     * Fixes id to 5, so get() builds an AbGroupRepository from the two providers.
     */
    constructor(
        activityChecker: ActivityChecker,
        source: b_2<*>,
        dependencyProvider: b_2<*>,
    ) : this(source, dependencyProvider, 5)

    /**
     * Every call builds a new instance; nothing is cached between calls.
     */
    override fun get(): Any {
        // Ids 0, 1, 2 and 4 all pair the two providers' values in an ObjectHolder. Each branch
        // casts its inputs, so a provider of the wrong type fails with ClassCastException only
        // when get() runs.
        return when (id) {
            0 -> ObjectHolder((source as b_2<*>).get(), dependencyProvider.get())
            1 -> ObjectHolder((source as b_2<*>).get(), dependencyProvider.get())
            2 -> ObjectHolder((source as b_2<*>).get(), dependencyProvider.get())
            // No injector builds ids 3 or 5+ (the builders use 0, 1, 4); the else branch builds the
            // AbGroupRepository.
            4 -> ObjectHolder((source as b_2<*>).get(), dependencyProvider.get())
            else -> AbGroupRepository(
                (source as b_2<*>).get() as AbFeatureSource,
                dependencyProvider.get() as PreferenceEditor,
            )
        }
    }
}
