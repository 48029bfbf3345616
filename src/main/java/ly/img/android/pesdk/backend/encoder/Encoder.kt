/*
 * Opens write targets for a content Uri through the application context's ContentResolver, either
 * as an OutputStream or as a read-write FileDescriptor.
 */
package ly.img.android.pesdk.backend.encoder

import android.net.Uri
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.OutputStream
import ly.img.android.ApplicationContextProvider

class Encoder {
    companion object {
        @JvmStatic
        fun createOutputStream(uri: Uri): OutputStream? {
            return ApplicationContextProvider.getAppContext().contentResolver.openOutputStream(uri)
        }

        @Suppress("MemberVisibilityCanPrivate", "SpellCheckingInspection")
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun getFileDescriptor(uri: Uri): FileDescriptor? {
            // Mode "rw" opens for reading and writing; a null ParcelFileDescriptor yields null,
            // and a Uri that cannot be opened surfaces as FileNotFoundException.
            return ApplicationContextProvider.getAppContext().contentResolver.openFileDescriptor(uri, "rw").let {
                it?.fileDescriptor
            }
        }
    }
}
