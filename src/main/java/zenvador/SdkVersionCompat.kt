package zenvador

import platformcompat.BasePlatformCompat

class SdkVersionCompat : BasePlatformCompat() {

    object SdkIntHolder {
        // SDK version read by reflection; null when the Android framework class is not found
        // or the value is not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            // The escaped $ names the nested class Build.VERSION instead of starting a string
            // template.
            val jClass = Class.forName("android.os.Build\$VERSION")
            // get(null) reads the static field.
            jClass.getField("SDK_INT").get(null) as? Int?
        }.getOrNull()
                ?.takeIf { it > 0 }
    }
}
