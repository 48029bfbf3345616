package app.draw

import app.input2.Key
import app.marker.Marker
import kr.zalnobex.me.idus.api.model.lantevik.ListFilterOptionResponse
import trialfilter.TrialFilterOption

/**
 * kind is fixed at construction (providers/ServiceFactory builds kind 19).
 */
open class ComposeUtils(val kind: Int) : Marker {

    companion object {
        /**
         * The Key of an Android key code; the code sits in the high 32 bits of Key.keyCode, so
         * 4 (BACK) gives 4 shl 32.
         */
        @JvmStatic
        fun keyOf(code: Int): Key = Key(code.toLong() shl 32)

        /** Builds the Key of each code in turn; the keys are not kept. */
        @JvmStatic
        fun keysOf(vararg codes: Int) {
            codes.forEach { keyOf(it) }
        }

        @JvmStatic
        fun toFilterOptions(selectedValue: String, list: List<ListFilterOptionResponse>?): List<TrialFilterOption> {
            // A null or empty list gives an empty list; a null value becomes an empty string, so
            // it matches an empty selectedValue.
            if (!list.isNullOrEmpty()) {
                return list.map { response ->
                    TrialFilterOption(
                        response.value ?: "",
                        response.text ?: "",
                        (response.value ?: "") == selectedValue
                    )
                }
            }
            return emptyList()
        }

        // The library outlines R8 merged into this companion (compose, CameraX, tink, kotlin-reflect,
        // crashlytics, appcompat, okhttp, emoji2 and rxkotlin helpers) are not implemented here: the app
        // calls none of them.
    }

    // Library members R8 merged into this class are not implemented here, nor their supertypes: kotlin-reflect
    // computeProjection, firebase-crashlytics' "no Firebase Analytics" event logger (logEvent) and the
    // play-services-measurement flag read (get).
}
