// Used by IMGLYFileWriter.
package ly.img.android

/** Information about the editor build, written into the metadata of saved edits. */
object PESDKInit {

    /** The version name of the build the editor runs in, as declared by the app's package. */
    @JvmStatic
    val VERSION_NAME: String?
        get() {
            val context = ApplicationContextProvider.getAppContext()
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }
}
