package app.scheme.handler

import android.content.Context
import android.content.Intent

/**
 * An intent for [target] carrying one string extra, [key] = [value] (a null value is put as a
 * null extra). Handlers add further extras with apply { putExtra(...) }.
 */
internal fun intentWithExtra(context: Context, target: Class<*>, key: String, value: String?): Intent =
    Intent(context, target).putExtra(key, value)
