package prefstore

import app.prefs.PreferenceStore

/**
 * Holds the preference store so it can be injected as a distinct type (app.di.DomainProviderSwitch kind 14).
 */
class PreferenceStoreAdapter(val store: PreferenceStore)
