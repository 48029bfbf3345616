package androidx.camera.core

import android.view.Surface

// Own bridge under camera-core's shrunk name for its generated SurfaceRequest.Result value: builds the
// result of a surface request (result code, surface) through the package's own factory.
fun d_2(resultCode: Int, surface: Surface): SurfaceRequest.Result = SurfaceRequest.Result.of(resultCode, surface)
