/*
 * Caches spans per URL or link annotation so an equal key reuses the same span.
 */
package ui.text.spans

import android.text.style.URLSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.UrlAnnotation
import java.util.WeakHashMap

@OptIn(ExperimentalTextApi::class)
internal class UrlSpanCache {
    /**
     * Weak keys let an entry drop once its key is no longer referenced elsewhere.
     */
    val urlSpansByAnnotation = WeakHashMap<UrlAnnotation, URLSpan>()
    val urlSpansByLink =
        WeakHashMap<AnnotatedString.Range<LinkAnnotation.Url>, URLSpan>()
    val linkSpans = WeakHashMap<AnnotatedString.Range<LinkAnnotation>, LinkClickSpan>()
}
