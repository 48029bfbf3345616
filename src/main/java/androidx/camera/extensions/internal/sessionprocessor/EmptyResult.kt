package androidx.camera.extensions.internal.sessionprocessor

import app.util.Result2

/**
 * Own helper that the shrinker placed in this package (not part of CameraX): a response that
 * carries no data is passed on as Result2.Empty.
 */
fun notifyEmptyResult(callback: (Any?) -> Unit) {
    callback(Result2.Empty<Any?>())
}
