package app.context

import android.content.Context
import contextsource.ContextSource

// Every variant is built the same way; the variant does not change behaviour.
class ContextProvider(override val context: Context, variant: Int) : ContextSource
