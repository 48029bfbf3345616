package app.context

import android.content.Context
import app.ui.config.ConfigProvider as ContextSource

// Every variant is built the same way; the variant does not change behaviour.
class ContextProvider(override val context: Context, variant: Int) : ContextSource
