package layout

import android.util.JsonReader
import report.NativeLibraryBuildId
import java.io.IOException

/**
 * Reads one native library entry (arch, library name, build id) from a JSON report.
 */
interface LayoutHook {
    @Throws(IOException::class)
    fun parseLibraryInfo(jsonReader: JsonReader): NativeLibraryBuildId
}
