package addresslist

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dispatch3.GetFilterListUseCase
import app.favorite.GetExtraInfoUseCase
import kr.zalnobex.me.idus.domain.home.GetFavoriteProductListUseCase
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteRecommendProductListUseCase
import app.favorite.UpdateFavoriteUseCase
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet

/**
 * Fields are Any? because each constructor stores different types in them. The overridden methods
 * cast to the types set by the root, styles, regions, images constructor and fail on an instance
 * built any other way.
 */
class SearchFilterItem : z8.h_2 {
    val cueBuilder: Any?
    val timeline: Any?
    val textByKey: Any?
    val bitmapsByKey: Any?
    val spansByKey: Any?

    constructor(cueBuilder: Any?, timeline: Any?, textByKey: Any?, bitmapsByKey: Any?, spansByKey: Any?) {
        this.cueBuilder = cueBuilder
        this.timeline = timeline
        this.textByKey = textByKey
        this.bitmapsByKey = bitmapsByKey
        this.spansByKey = spansByKey
    }

    /**
     * cueBuilder starts as empty text and bitmapsByKey starts true; the other flags start false.
     */
    constructor() {
        cueBuilder = ObservableField("")
        timeline = ObservableBoolean(false)
        textByKey = ObservableBoolean(false)
        bitmapsByKey = ObservableBoolean(true)
        spansByKey = ObservableBoolean(false)
    }

    constructor(
        getFavoriteProductListUseCase: GetFavoriteProductListUseCase,
        updateFavoriteUseCase: UpdateFavoriteUseCase,
        getFavoriteRecommendProductListUseCase: GetFavoriteRecommendProductListUseCase,
        getFilterListUseCase: GetFilterListUseCase,
        getExtraInfo: GetExtraInfoUseCase
    ) {
        cueBuilder = getFavoriteProductListUseCase
        timeline = updateFavoriteUseCase
        textByKey = getFavoriteRecommendProductListUseCase
        bitmapsByKey = getFilterListUseCase
        spansByKey = getExtraInfo
    }

    constructor(root: f9.c_2, styles: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        cueBuilder = root
        bitmapsByKey = regions
        spansByKey = images
        // This is an unmodifiable view, so later changes to styles still show through it.
        textByKey = Collections.unmodifiableMap(styles)
        // TreeSet sorts the times and drops duplicates, so 5, 1, 5 become [1, 5]. The array stays
        // ascending for the index lookup in b.
        val times = TreeSet<Long>()
        var i = 0
        root.d(times, false)
        val array = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            array[i] = iterator.next()
            i++
        }
        timeline = array
    }

    override fun b(l: Long): Int {
        val times = timeline as LongArray
        val index = e7.g0_2.b(times, l, false)
        // An index equal to the array size means no entry fits and is reported as -1.
        if (index < times.size) {
            return index
        }
        return -1
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(l: Long): List<Any?> {
        val root = cueBuilder as f9.c_2
        val styles = textByKey as Map<*, *>
        val regions = bitmapsByKey as HashMap<String, f9.e_2>
        val images = spansByKey as HashMap<String, String>
        val imageRegions = ArrayList<Pair<String, String>>()
        // Each pair holds a region id first and an image id second.
        root.g(l, root.h, imageRegions)
        val regionOutput = TreeMap<String, d7.a_2.a_3>()
        root.i(l, false, root.h, regionOutput)
        root.h(l, styles, regions, root.h, regionOutput)
        val cues = ArrayList<Any?>()
        for (pair in imageRegions) {
            // Images with no data are skipped. Flag 0 is Base64.DEFAULT.
            val encoded = images[pair.second] ?: continue
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // A region id missing from regions fails this cast.
            val region = regions[pair.first] as f9.e_2
            val builder = d7.a_2.a_3()
            builder.b = bitmap
            builder.a = null
            builder.h = region.b
            builder.i = 0
            builder.e = region.c
            builder.f = 0
            builder.g = region.e
            builder.l = region.f
            builder.m = region.g
            builder.p = region.j
            cues.add(builder.a())
        }
        for (entry in regionOutput.entries) {
            val region = regions[entry.key] as f9.e_2
            val value = entry.value
            val text = value.a!!
            val spannable = text as SpannableStringBuilder
            // Text covered by f9.a_2 spans is removed along with the span.
            for (span in spannable.getSpans(0, spannable.length, f9.a_2::class.java)) {
                spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "")
            }
            // Collapse runs of spaces and trim spaces at the ends and around line breaks
            var i = 0
            while (i < spannable.length) {
                if (spannable[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < spannable.length && spannable[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    // Keeps the first space of a run and deletes the rest, so "a   b" becomes "a
                    // b".
                    if (count > 0) {
                        spannable.delete(i, count + i)
                    }
                }
                i++
            }
            // Runs are already one space, so one delete clears any leading space.
            if (spannable.length > 0 && spannable[0] == ' ') {
                spannable.delete(0, 1)
            }
            i = 0
            // Drops a space right after a line break, so "a\n b" becomes "a\nb".
            while (i < spannable.length - 1) {
                if (spannable[i] == '\n') {
                    val next = i + 1
                    if (spannable[next] == ' ') {
                        spannable.delete(next, i + 2)
                    }
                }
                i++
            }
            if (spannable.length > 0 && spannable[spannable.length - 1] == ' ') {
                spannable.delete(spannable.length - 1, spannable.length)
            }
            i = 0
            // Drops a space right before a line break, so "a \nb" becomes "a\nb".
            while (i < spannable.length - 1) {
                if (spannable[i] == ' ') {
                    val next = i + 1
                    if (spannable[next] == '\n') {
                        spannable.delete(i, next)
                    }
                }
                i++
            }
            // Only one trailing line break is removed.
            if (spannable.length > 0 && spannable[spannable.length - 1] == '\n') {
                spannable.delete(spannable.length - 1, spannable.length)
            }
            // Copies the region layout onto the text cue.
            value.e = region.c
            value.f = region.d
            value.g = region.e
            value.h = region.b
            value.l = region.f
            value.k = region.i
            value.j = region.h
            value.p = region.j
            cues.add(value.a())
        }
        return cues
    }

    /**
     * Gives the i-th distinct time in ascending order; f gives how many there are.
     */
    override fun e(i: Int): Long {
        return (timeline as LongArray)[i]
    }

    override fun f(): Int {
        return (timeline as LongArray).size
    }
}
