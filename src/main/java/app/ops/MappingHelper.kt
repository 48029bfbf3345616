/*
 * Groups standalone helpers: a kind-selected value producer that also supplies an elapsed clock,
 * bit and JSON-path builders, a range-checked byte conversion, a type-usage factory, a WebView
 * feature lookup, and mappers that turn API responses and log entries into list items or JSON
 * objects. kind is the only instance state, and the companion functions keep nothing between
 * calls.
 */
package app.ops

import android.os.SystemClock
import app.anniversary2.AnniversaryItem
import app.artist.comment.ReviewInfo
import app.artist.comment.ReviewItem
import app.artist.comment.SecretReviewItem
import app.common.checkArgument
import app.common.toPhotoReviewInfo
import app.db.DbQueries
import app.event3.EntityEventListener
import app.measurement.ValueProducer
import app.productlog.ProductLogItem
import app.review.ReviewState
import app.review.info.PhotoReviewInfo
import app.photo.review.PhotoReviewSummaryItemViewModel
import app.photo.review.ReviewPage
import app.time.ElapsedTimeSource
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes as TypeUsageInfo
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import app.util3.toBooleanOrFalse
import com.google.android.gms.internal.measurement.cb_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.za_2
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryTypeInfo
import app.artist.comment.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import org.json.JSONObject
import androidx.webkit.internal.ConditionallySupportedFeature as Feature
import androidx.webkit.internal.WebViewFeatureInternal as FeatureConfig
import androidx.webkit.internal.ApiFeature as FeatureRegistry
import java.util.Collections

/**
 * kind is fixed at construction and decides on each produce() call which holder is read; 10 to 15
 * each have a branch, and any other value takes the last one.
 */
class MappingHelper(val kind: Int) : ElapsedTimeSource, ValueProducer<Any?> {
    // ElapsedTimeSource
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    // ValueProducer – selects correct flag based on [kind]
    override fun produce(): Any? = when (kind) {
        // Each branch casts the holder's current value and throws if it has another type; branches
        // 11, 12 and the default narrow the numeric result with toInt().
        10 -> (j8_2.b.get() as n8_2).g()
        11 -> (j8_2.b.get() as n8_2).f().toInt()
        12 -> (j8_2.b.get() as n8_2).q().toInt()
        13 -> (j8_2.b.get() as n8_2).c()
        14 -> (za_2.b.get() as cb_2).k()
        15 -> (sa_2.b.get() as ra_2).i()
        else -> (j8_2.b.get() as n8_2).L().toInt()
    }
    companion object {
        /**
         * Puts a's raw bits in the high 32 bits and b's in the low 32; the mask stops a negative
         * bit pattern from sign-extending, so b = -0f (0x80000000) would otherwise fill the high
         * half with ones. a = 1f, b = 0f gives 0x3F80000000000000.
         */
        fun packFloats(a: Float, b: Float): Long =
            (b.toRawBits().toLong() and 0xFFFFFFFFL) or (a.toRawBits().toLong() shl 32)

        /**
         * Reads the first length entries of three parallel arrays, so types [3, 1], names ["a",
         * null] and indices [0, 2] give "$.a[2]"; other types add nothing, and a null name leaves
         * a bare '.'.
         */
        fun buildJsonPath(length: Int, types: IntArray, indices: IntArray, names: Array<String?>): String {
            val sb = StringBuilder("\$")
            for (i in 0 until length) {
                // types 1 and 2 append an index, types 3 to 5 a property name
                when (types[i]) {
                    1, 2 -> sb.append('[').append(indices[i]).append(']')
                    3, 4, 5 -> {
                        sb.append('.')
                        val name = names[i]
                        if (name != null) sb.append(name)
                    }
                }
            }
            return sb.toString()
        }

        /**
         * Accepts only 0 to 255: shr keeps the sign, so a negative value or one above 255 leaves
         * nonzero high bits. 200 passes and becomes the Byte -56.
         */
        fun toByteChecked(value: Long): Byte {
            checkArgument("out of range: %s", value, (value shr Byte.SIZE_BITS) == 0L)
            return value.toByte()
        }

        fun createUsage(
            scope: TypeUsage,
            isExtension: Boolean = false,
            isPublicMap: Boolean = false,
            generatedIds: TypeScope? = null
        ): TypeUsageInfo {
            // Flexibility is always INFLEXIBLE; isPublicMap and isExtension go in the
            // constructor's order, not this function's, and a non-null generatedIds becomes a
            // one-element set.
            return TypeUsageInfo(scope, JavaTypeFlexibility.INFLEXIBLE, isPublicMap, isExtension, generatedIds?.let { setOf(it) }, null)
        }

        fun isFeatureEnabled(name: String): Boolean {
            val def = FeatureConfig.VISUAL_STATE_CALLBACK
            val set = HashSet<Feature>()

            // All features with this public name are gathered and the name counts as enabled if
            // any of them is supported; a name with no match throws.
            for (feature: Feature in Collections.unmodifiableSet(FeatureRegistry.values())) {
                if (feature.publicFeatureName == name) set.add(feature)
            }
            if (set.isEmpty()) throw RuntimeException("Unknown feature $name")
            return set.any { it.isSupported }
        }

        fun mapAnniversaryTypes(
            responses: List<AnniversaryTypeInfo>?,
            eventNotifier: EntityEventListener
        ): List<AnniversaryItem> = responses?.map { response ->
            AnniversaryItem(
                response.isSelected.toBooleanOrFalse(),
                response.anniversaryType ?: "",
                response.name ?: "",
                response.holderLabel ?: "",
                response.holderText ?: "",
                response.inputDescription ?: "",
                response.canSelectLunar.toBooleanOrFalse(),
                response.canSelectUnknownYear.toBooleanOrFalse(),
                response.canSelectRepeat.toBooleanOrFalse(),
                response.defaultSelectLunar.toBooleanOrFalse(),
                response.defaultSelectUnknownYear.toBooleanOrFalse(),
                response.defaultSelectRepeat.toBooleanOrFalse(),
                eventNotifier
            )
        } ?: emptyList()

        fun toProductLogJson(logs: List<ProductLogItem>?): List<JSONObject> = logs?.map { log ->
            JSONObject().apply {
                put("product_uuid", log.productUuid)
                // Written 1-based, so position 0 is stored as 1.
                put("position", log.position + 1)
                put("product_log_detail", log.logDetail)
                put("ad_type", log.adType)
            }
        } ?: emptyList()

        /**
         * Each response item is indexed by its position, a missing total counts as 0, and every
         * summary shares one ReviewState.
         */
        fun toPhotoReviewPage(response: PhotoReviewListResponse, eventNotifier: EntityEventListener): ReviewPage {
            val photoReviewInfos: List<PhotoReviewInfo> =
                response.items?.mapIndexed { index, item -> item.toPhotoReviewInfo(index) } ?: emptyList()

            val totalItemCount = response.totalItemCount ?: 0
            val reviewState = ReviewState(photoReviewInfos, response.pagination, totalItemCount, 0)
            val offset = reviewState.offset

            // Only the first 8 infos become summaries. With offset 12, those in state 7 get true
            // and all get 4; with offset 8 or less the flag is false and the count is 0 or
            // negative.
            val summaries = photoReviewInfos.take(8).map {
                PhotoReviewSummaryItemViewModel(offset > 8 && it.state == 7, offset - 8, it, reviewState, eventNotifier)
            }

            return ReviewPage(totalItemCount, ArrayList(summaries))
        }

        fun toCommentItems(
            comments: List<ArtistProfileComment>,
            profileId: String?,
            eventNotifier: EntityEventListener,
            artistMode: Boolean
        ): ArrayList<Any> {
            val highlightedIds = DbQueries.toArrayList(comments).filter { it.isHighlighted }.map { it.id ?: "" }
            val items = ArrayList<Any>()

            for (index in comments.indices) {
                val comment = comments[index]
                // isTop is false only for the first comment and isBottom is true only for the
                // last, so a single comment gets isTop false and isBottom true.
                val isTop = index != 0
                val isBottom = index == comments.size - 1
                val isSecret = comment.isSecret ?: false
                // Deletion is offered only in artist mode, and only for comments written by
                // profileId.
                val canDelete = comment.writerId == profileId && artistMode
                
                val text = if (comment.isArtistComment == true) {
                    comment.artistContent ?: ""
                } else {
                    comment.content ?: ""
                }

                val commentId = comment.id
                if (commentId != null && highlightedIds.contains(commentId)) {
                    comment.isHighlighted = true
                }

                val reviewInfo = ReviewInfo(commentId ?: "", comment.picture?.url ?: "", text,
                    comment.writerName ?: "", isSecret, canDelete, isTop, isBottom, comment.isHighlighted, eventNotifier)

                // Keeps input order, with secret comments wrapped as SecretReviewItem and all
                // others as ReviewItem; an empty list gives an empty result.
                if (isSecret) items.add(SecretReviewItem(reviewInfo)) else items.add(ReviewItem(reviewInfo))
            }
            return items
        }
    }
}
