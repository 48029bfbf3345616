/*
 * Holds three untyped references whose meaning depends on which interface method runs. As a
 * transformation listener they are cast to a camera, a surface request and a GL texture, and the
 * preview transform and texture buffer size are set from the request's resolution. As a
 * Completable source they are cast to a local store and two strings, and one row is written to
 * TEMP02 inside a transaction. Each method casts on entry, so constructor arguments that don't
 * match the path used throw ClassCastException.
 */
package app.camera.texture

import android.database.sqlite.SQLiteDatabase
import androidx.camera.core.SurfaceRequest
import app.checkout.LocalStore
import app.localdb.TableColumns
import app.logging2.AppLog
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import ly.img.android.acs.Camera
import ly.img.android.acs.opengl.textures.GlCameraTexture
import java.util.HashMap

class CameraSurfaceCallback(
    val cameraRef: Any,
    val requestRef: Any,
    val textureRef: Any
) : SurfaceRequest.TransformationInfoListener, CompletableOnSubscribe {
    override fun onTransformationInfoUpdate(transformation: SurfaceRequest.TransformationInfo) {
        val camera = cameraRef as Camera
        val request = requestRef as SurfaceRequest
        val texture = textureRef as GlCameraTexture
        // height is passed before width
        camera.updatePreviewTransformation(
            transformation.rotationDegrees,
            request.resolution.height,
            request.resolution.width
        )
        texture.frameWidth = request.resolution.width
        texture.frameHeight = request.resolution.height
        val height = texture.frameHeight
        // The buffer size reuses the width and height just stored on the texture, so the
        // SurfaceTexture's frames match the request resolution.
        texture.surfaceTexture?.setDefaultBufferSize(texture.frameWidth, height)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        val localStore = cameraRef as LocalStore
        val create = requestRef as String
        val contents = textureRef as String
        try {
            val db = localStore.dbAdapter
            db.open()
            db.database.beginTransaction()
            // Clearing inside the transaction means that, after success, TEMP02 holds only the new
            // row.
            db.clearTable("TEMP02")
            val newMap: HashMap<String, String> = HashMap()
            newMap["IDUS_create"] = create
            newMap["IDUS_contents"] = contents
            newMap["IDUS_date"] = ""
            newMap["IDUS_dummy1"] = ""
            newMap["IDUS_dummy2"] = ""
            newMap["IDUS_dummy3"] = ""
            newMap["user_uuid"] = ""
            newMap["uuid"] = ""
            newMap["status"] = ""
            db.insertRow(TableColumns.temp02Columns, newMap)
            db.database.setTransactionSuccessful()
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; after an
            // exception both the clear and the insert are rolled back.
            val db: SQLiteDatabase? = localStore.dbAdapter.database
            if (db != null) {
                if (db.inTransaction()) {
                    localStore.dbAdapter.database.endTransaction()
                }
            }
        }
        // The adapter is closed whether or not the write succeeded; a close failure is only
        // logged, because the emitter has already been signalled.
        try {
            localStore.dbAdapter.close()
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
