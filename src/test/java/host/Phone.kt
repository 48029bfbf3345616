package host

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** The phone's media store as the picker reads it: one files table, images inserted under the images uri. */
class MediaStoreStandIn : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT, " +
            "_data TEXT, mime_type TEXT, width INTEGER, height INTEGER, orientation INTEGER, _size INTEGER, date_modified INTEGER)")
    }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply { put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }
        return ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), db.insert("files", null, row))
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // The thumbnails table holds none: a reader (Glide) then opens the picture itself.
        if ("thumbnails" in uri.pathSegments) return MatrixCursor(projection ?: arrayOf("_data"))
        val id = uri.lastPathSegment?.toLongOrNull()
        return if (id != null) db.query("files", projection, "_id=?", arrayOf(id.toString()), null, null, null)
        else db.query("files", projection, selection, args, null, null, sort)
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("files", values, "_id=?", arrayOf(uri.lastPathSegment))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("files", "_id=?", arrayOf(uri.lastPathSegment))
}

/**
 * The phone's contacts: the contacts provider's phone rows (contact id, name, number, type) that the app reads, for an
 * app that holds the contacts permission.
 */
class ContactsStandIn : ContentProvider() {
    private val mobile = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
    private val rows = listOf(
        mapOf("contact_id" to "1", "display_name" to "Jun Choi", "data1" to "010-5555-6666", "data2" to mobile),
        mapOf("contact_id" to "2", "display_name" to "Sora Lee", "data1" to "010-9876-5432", "data2" to mobile),
    )
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // As a phone's contacts provider: no reading without the contacts permission.
        if (context!!.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Permission Denial: reading the contacts requires ${Manifest.permission.READ_CONTACTS}")
        }
        val columns = projection ?: rows.first().keys.toTypedArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * The start host's phone: its contacts ([ContactsStandIn]) and a few pictures in its media store ([MediaStoreStandIn]),
 * plain solid-colour PNG files drawn at the start in the camera folder.
 */
fun fillPhone(app: Application) {
    Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsContract.AUTHORITY)
    Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
    listOf("blue" to 0xFF3F6FB5, "green" to 0xFF4C9A5A, "orange" to 0xFFE08A2E).forEachIndexed { i, (name, colour) ->
        val file = File(camera, "$name.png")
        val picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(colour.toInt()) }
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.BUCKET_ID, 1L)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.WIDTH, 800)
            put(MediaStore.MediaColumns.HEIGHT, 600)
            put(MediaStore.MediaColumns.SIZE, file.length())
            // The first is the newest: the picker lists it first.
            put(MediaStore.MediaColumns.DATE_MODIFIED, 2000L - i)
        })!!
        // Its uri opens the file, as a phone's media store does (a provider's file descriptor would need java.io opened to close).
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
    }
}

/**
 * The start host's phone's text messages: its number is the stand-in demo user's (010-1234-5678), and the stand-in's SMS
 * sender hands it each text message sent to that number, as the phone network delivers one.
 */
object TextMessages {
    const val NUMBER = "01012345678"

    /** The messages that arrived, the last one last. */
    val received = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** Takes the text messages that [server] sends to this phone's number. */
    fun receiveFrom(server: server.ApiServer) =
        server.sendTextMessagesTo { number, text -> if (number.filter(Char::isDigit) == NUMBER) received += text }

    /** The code that the last message carries (its first bracketed digits, as a reader picks it out), or null. */
    fun lastCode(): String? = received.lastOrNull()?.let { Regex("\\[(\\d+)]").find(it)?.groupValues?.get(1) }
}
