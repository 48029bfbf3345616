package extractor

import androidx.media3.extractor.Extractor
import java.lang.reflect.Constructor

/** Where the extractor factory finds extension extractors (media3 keeps its loader package-private). */
interface ExtractorsFactory {
    class ExtensionLoader {
        /** Looks up an optional extractor's constructor at run time. */
        interface ConstructorSupplier {
            fun getMidiExtractorConstructor(): Constructor<out Extractor?>?
        }
    }
}
