/*
 * Static helpers that do unrelated jobs, plus one instance role: an injector and value producer
 * whose behaviour depends on `kind`. The helpers cover argument checks that throw, Compose key and
 * lazy-layout calculations, and Kotlin reflection type building. They also map account and banner
 * responses into view models, log deeplink events and format hex strings. The helpers share no
 * state. Only a few chain together: `checkNotNull` and `requireNotNull` defer to
 * `checkNotNullWithMessage`, `buildStarProjectionType` feeds `buildStarProjection`, and
 * `sendDeeplinkEventWithDefaults` forwards to `sendDeeplinkEvent`.
 */
package app.bind

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.KeyEvent

import com.google.android.gms.internal.measurement.cb_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.za_2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance

import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse
import kr.zalnobex.me.idus.api.model.loyalty.BenefitBanner
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.v2.presentation.account.viewmodel.AccountRecoveryViewType
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity

import profile.ProfileHeaderItem
import app.logging2.AppLog
import dagger.android.AndroidInjector
import entrystate.EntryState
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import inactiveaccount.InactiveAccountItemViewModel
import logformat.LogFormat
import app.model.DecoratedStringFormatter
import app.measurement.ValueProducer
import androidx.compose.foundation.lazy.LazyListLayoutInfo as MapDefaults
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.ui.input.key.key
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/**
 * `kind` is fixed at construction and only read by `produce`, which picks one of seven branches
 * with it.
 */
public class AppHelpers(@JvmField public val kind: Int) : AndroidInjector<Any?>, ValueProducer<Any?> {

    // FenvaTroActivity has no members to inject.
    override public fun inject(instance: Any?): Unit {
        val activity = instance as FenvaTroActivity?
    }

    override public fun produce(): Any? {
        // Only kinds 17 to 22 have their own branch, and kinds 18, 19 and 22 convert their result
        // to Int. Any other kind, such as 0 or 23, takes the else branch.
        return when (kind) {
            17 -> (j8_2.b.get() as n8_2).x()
            18 -> (j8_2.b.get() as n8_2).p().toInt()
            19 -> (j8_2.b.get() as n8_2).i().toInt()
            20 -> (j8_2.b.get() as n8_2).G()
            21 -> (za_2.b.get() as cb_2).i()
            22 -> (j8_2.b.get() as n8_2).M().toInt()
            else -> (u9_2.b.get() as x9_2).i()
        }
    }

    public companion object {
        /**
         * Always throws IllegalArgumentException. The two lookups below turn `argumentIndex` into
         * a parameter name and a method name for the message.
         */
        @JvmStatic
        public fun `throwNotNullArgument`(argumentIndex: Int): Unit {
            val argCount = 3
            val args = arrayOfNulls<Any>(argCount)
            // Picks the parameter name. For example, index 5 gives "subtype" and index 9 gives
            // "typeProjection". Any unlisted index, such as 0 or 3, gives "a".
            when (argumentIndex) {
                1, 4 -> args[0] = "b"
                2, 7 -> args[0] = "typeCheckingProcedure"
                5, 10 -> args[0] = "subtype"
                6, 11 -> args[0] = "supertype"
                8 -> args[0] = "type"
                9 -> args[0] = "typeProjection"
                else -> args[0] = "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            // Picks the method name. With the lookup above, index 5 yields parameter "subtype" of
            // assertSubtype, and index 0 yields parameter "a" of assertEqualTypes.
            when (argumentIndex) {
                3, 4 -> args[2] = "assertEqualTypeConstructors"
                5, 6, 7 -> args[2] = "assertSubtype"
                8, 9 -> args[2] = "capture"
                10, 11 -> args[2] = "noCorrespondingSupertype"
                else -> args[2] = "assertEqualTypes"
            }
            // The three args fill the three %s slots in order: parameter, class path, method.
            val msg = java.lang.String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(msg)
        }

        // The native key code sits in the upper 32 bits of the packed key.
        @JvmStatic
        public fun `matchesKeyCode`(keyCode: Int, keyEvent: KeyEvent): Boolean {
            val nativeKeyCode = (androidx.compose.ui.input.key.KeyEvent(keyEvent).key.keyCode shr 32).toInt()
            // The shifted value is compared directly with the plain Android key code passed in.
            return nativeKeyCode == keyCode
        }

        /**
         * Builds the placed sticky items for one pass. It first collects the items whose index
         * appears in `nextItemsMask`. Then, for each index chosen by `getStickingIndices`, it
         * reuses the measured item or creates one. Each item gets its offset from
         * `calculateStickingItemOffset`, is marked non-scrollable and is positioned.
         */
        @JvmStatic
        internal fun `remeasureItems`(fadeScope: StickyItemsPlacement?, firstPinnedItemIndex: Int, firstPinnedItemOffset: Int, items: ArrayList<LazyLayoutMeasuredItem>, nextItemsMask: androidx.collection.IntList, noAnimSpec: Int, minRoundedIndex: Int, maxRoundedIndex: Int, nextItemOffset: Int, createItem: (Int) -> LazyLayoutMeasuredItem): List<LazyLayoutMeasuredItem> {
            // A missing placement strategy, no measured items or an empty mask means no sticky
            // items at all.
            if (fadeScope == null || items.isEmpty() || nextItemsMask.isEmpty()) return emptyList()
            val firstPinnedIndices = fadeScope.getStickingIndices(firstPinnedItemIndex, firstPinnedItemOffset, nextItemsMask)
            val nextPlacedItems = ArrayList<LazyLayoutMeasuredItem>()
            val nextItems = ArrayList<LazyLayoutMeasuredItem>(items.size)
            var position = 0
            val itemCount = items.size
            // Keeps the items of `items` whose index is in the mask, in list order. Each item is
            // checked against the mask linearly and added at most once.
            while (position < itemCount) {
                val item = items[position]
                position = position + 1
                val itemIndex = item.index
                val maskIndices = nextItemsMask
                val maskSize = nextItemsMask.size
                var maskPosition = 0
                while (maskPosition < maskSize) {
                    val index = maskIndices[maskPosition]
                    if (index == itemIndex) {
                        nextItems.add(item)
                        break
                    }
                    maskPosition = maskPosition + 1
                }
            }
            val pinnedIndices = firstPinnedIndices
            val pinnedCount = firstPinnedIndices.size
            var pinnedPosition = 0
            // Each sticky index is resolved against `items` by a linear search.
            while (pinnedPosition < pinnedCount) {
                val index = pinnedIndices[pinnedPosition]
                val iterator = items.iterator()
                var foundPosition = 0
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().index == index) {
                            break
                        }
                        foundPosition = foundPosition + 1
                    } else {
                        foundPosition = -1
                        break
                    }
                }
                // A found item is removed from the caller's `items` list, so a repeated sticky
                // index is not found the second time and goes to `createItem`.
                val item: LazyLayoutMeasuredItem = if (foundPosition == -1) createItem(index) else items.removeAt(foundPosition)
                val mainAxisSize = item.mainAxisSizeWithSpacings
                val itemOffset: Int
                // An item that was not on screen has no current offset, so Int.MIN_VALUE is passed
                // on to mark that.
                if (foundPosition == -1) {
                    itemOffset = Int.MIN_VALUE
                } else {
                    // Only the main-axis coordinate of the first placeable's offset is used: y
                    // when vertical, x otherwise.
                    val packedOffset = item.getOffset(0)
                    itemOffset = (
                            if (item.isVertical) packedOffset.y
                            else packedOffset.x
                            ).toInt()
                }
                val placedOffset = fadeScope.calculateStickingItemOffset(nextItems, index, mainAxisSize, itemOffset, noAnimSpec, minRoundedIndex, maxRoundedIndex, nextItemOffset)
                // Marking the item non-scrollable before positioning keeps it at the sticky offset
                // rather than at its scroll position.
                item.nonScrollableItem = true
                item.position(placedOffset, 0, maxRoundedIndex, nextItemOffset)
                nextPlacedItems.add(item)
                pinnedPosition = pinnedPosition + 1
            }
            return nextPlacedItems
        }

        /**
         * Compares `numBytes` bytes starting at each offset. A count of 0 returns true at once. No
         * range check is made, so an overrun throws ArrayIndexOutOfBoundsException. Example: a =
         * [1, 2, 3] at offset 1 against b = [2, 3] at offset 0 for 2 bytes returns true.
         */
        @JvmStatic
        public fun `regionMatches`(thisOffset: Int, a: ByteArray, otherOffset: Int, b: ByteArray, numBytes: Int): Boolean {
            var i = 0
            while (true) {
                if (i >= numBytes) return true
                if (a[i + thisOffset] != b[i + otherOffset]) return false
                i = i + 1
            }
        }

        /**
         * Only the first upper bound is used. It is substituted with OUT variance through a
         * substitutor built from `parameters`.
         */
        @JvmStatic
        public fun `buildStarProjection`(parameters: ArrayList<TypeConstructor>, upperBounds: List<KotlinType>, builtIns: KotlinBuiltIns): KotlinType? {
            val substitutor = TypeSubstitutor.create(uq.z_2(parameters))
            // `first()` throws NoSuchElementException when there are no upper bounds.
            val firstUpperBound = upperBounds.first()
            val substitutedBound = substitutor.substitute(firstUpperBound, Variance.OUT_VARIANCE)
                                  ?: return builtIns.defaultBound
            return substitutedBound
        }

        @JvmStatic
        public fun `checkArgument`(errorMessage: String, condition: Boolean): Unit {
            if (!condition) throw IllegalArgumentException(errorMessage)
        }

        /**
         * Only the first `length` slots are checked. The exception names the lowest null index,
         * for example "at index 2".
         */
        @JvmStatic
        public fun `checkElementsNotNull`(length: Int, array: Array<out Any?>): Unit {
            var i = 0
            while (i < length) {
                if (array[i] == null) throw NullPointerException("at index ${i}")
                i = i + 1
            }
        }

        @JvmStatic
        public fun `checkNonNegative`(value: Long, name: String): Unit {
            if (value < 0) throw IllegalArgumentException("$name ($value) must be >= 0")
        }

        /**
         * A non-null reference returns at once. Otherwise the template must be non-null (`!!`) and
         * hold exactly one "%s", which is replaced by the class's canonical name before throwing
         * NullPointerException.
         */
        @JvmStatic
        public fun `checkNotNullWithTemplate`(reference: AndroidInjector<*>?, errorMessageTemplate: String?, errorMessageArgs: Class<*>): Unit {
            if (reference != null) return

            require(errorMessageTemplate!!.contains("%s")) { "errorMessageTemplate has no format specifiers" }

            val firstIndex = errorMessageTemplate.indexOf("%s")
            val lastIndex = errorMessageTemplate.lastIndexOf("%s")

            // The first and last positions of "%s" match only when it occurs once. Two
            // occurrences, at 0 and 5, fail here with IllegalArgumentException.
            require(firstIndex == lastIndex) { "errorMessageTemplate has more than one format specifier" }

            // A class with no canonical name, such as an anonymous class, turns into the text
            // "null".
            val className = (errorMessageArgs.canonicalName as String?).toString()
            throw NullPointerException(errorMessageTemplate.replace("%s", className))
        }

        @JvmStatic
        public fun `checkNotNull`(reference: Any?): Unit {
            AppHelpers.checkNotNullWithMessage(
                reference,
                "Argument must not be null")
        }

        @JvmStatic
        public fun `checkNotNullWithMessage`(reference: Any?, errorMessage: String): Unit {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * The message is an already-built string, so it is passed straight to
         * `checkNotNullWithMessage`.
         */
        @JvmStatic
        public fun `requireNotNull`(value: Any?, lazyMessage: String): Unit {
            AppHelpers.checkNotNullWithMessage(
                value,
                lazyMessage)
        }

        @JvmStatic
        public fun `checkOffsetAndCount`(arrayLength: Long, offset: Long, count: Long): Unit {
            // ORing the two values leaves the sign bit set if either is negative. Writing the last
            // test as a subtraction avoids overflowing offset + count. Example: size 10, offset 4,
            // count 7 gives 10 - 4 = 6, which is less than 7, so it throws.
            if ((offset or count) < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw ArrayIndexOutOfBoundsException("size=$arrayLength offset=$offset byteCount=$count")
            }
        }

        @JvmStatic
        public fun `checkRoundingUnnecessary`(condition: Boolean): Unit {
            if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }

        /**
         * Builds the inactive-account row from the response. Unknown enum names fall back to
         * defaults, null strings become "", and the sleep date is reparsed into a long
         * Korean-style text.
         */
        @JvmStatic
        public fun `toAccountRecoveryInfo`(accountInfo: AccountDateQueryResponse): InactiveAccountItemViewModel {
            var viewType: AccountRecoveryViewType
            try {
                // A null or unknown `render` makes `valueOf` throw, which is caught and mapped to
                // NONE.
                viewType = AccountRecoveryViewType.valueOf(accountInfo.render ?: "")
            } catch (ex: Exception) {
                viewType = AccountRecoveryViewType.NONE
            }
            // Any type other than WAKE_UP is logged, but it is still used for the row.
            if (viewType != AccountRecoveryViewType.WAKE_UP) {
                AppLog.error("휴면해제 type error : $accountInfo")
            }
            val accountName = accountInfo.snsId ?: ""
            val accountRecoveryUserType = accountInfo.email ?: ""
            val accountRecoveryNickname = accountInfo.cellPhone ?: ""
            val accountRecoveryDate = accountInfo.userId ?: ""
            val accountRecoveryDeleteDate = accountInfo.maskingEmail ?: ""

            var signUpMethod: SignUpMethod
            try {
                // A null or unrecognised `loginType` falls back to LoginUserTypeEmail.
                signUpMethod = SignUpMethod.valueOf(accountInfo.loginType ?: "")
            } catch (ex: Exception) {
                signUpMethod = SignUpMethod.LoginUserTypeEmail
            }

            val dateTime = accountInfo.sleepDate
            val date: Date?
            if (dateTime != null) {
                date = try {
                    // The text must match "yyyy-MM-dd HH:mm:ss". A parse failure leaves `date`
                    // null, so the row shows an empty date.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(dateTime)
                } catch (ex: Exception) {
                    null
                }
            } else {
                date = null
            }

            var formattedDate: String? = null
            if (date != null) {
                try {
                    formattedDate = SimpleDateFormat("yyyy년 M월 d일 HH시 mm분 ss초", Locale.KOREA).format(date)
                } catch (ex: Exception) {
                }
            }
            val profileImageUrl = accountInfo.hash
            // Every string argument is non-null here: missing values were replaced with "" above.
            return InactiveAccountItemViewModel(accountRecoveryUserType, accountName, accountRecoveryNickname, signUpMethod, accountRecoveryDate, accountRecoveryDeleteDate, formattedDate ?: "", profileImageUrl ?: "", viewType)
        }

        /**
         * A null list gives an empty list. Otherwise each banner maps to exactly one header item,
         * in order.
         */
        @JvmStatic
        public fun `toBenefitBannerItems`(banners: List<BenefitBanner>?): List<ProfileHeaderItem> {
            return banners?.map { banner ->
                val starts = banner.text ?: emptyList()
                // The text pieces are joined with no separator into one SpannableStringBuilder,
                // and DecoratedStringFormatter(false) transforms each piece. A null piece list
                // gives empty text.
                val benefitText = starts.joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
                val title = banner.bannerBgColor ?: ""
                val linkUrl = banner.appScheme ?: ""
                ProfileHeaderItem(benefitText, title, linkUrl)
            } ?: emptyList()
        }

        @JvmStatic
        public fun `hasNoGetter`(reference: PropertyDescriptor): Boolean {
            return reference.getGetter() == null
        }

        /**
         * Sends one background event on the load page with object type deeplink_uri. The channel
         * becomes the object id, and null is sent as "".
         */
        @JvmStatic
        public fun `sendDeeplinkEvent`(fulllink: Uri?, channel: String?, specificPropertyKey: String?): Unit {
            // A LinkedHashMap keeps the properties in insertion order. `is_universal_link` is
            // always present, while the uri and `ddl_source` are added only when non-null.
            val pairs = LinkedHashMap<PropertyKey, Any?>()
            pairs.put(PropertyKey.is_universal_link, LogFormat.flag(fulllink != null))
            if (fulllink != null) {
                pairs.put(PropertyKey.fulllink_uri, fulllink.toString())
            }
            if (specificPropertyKey != null) {
                pairs.put(PropertyKey.ddl_source, specificPropertyKey)
            }
            EventLogger.send(
                null, PageName.load, null, null,
                EventName.BG,
                channel ?: "", ObjectType.deeplink_uri, null,
                pairs, null, null, null)
        }

        // Bit 2 of the mask means the uri was not given.
        @JvmStatic
        public fun `sendDeeplinkEventWithDefaults`(channel: String?, fulllink: Uri?, mask: Int): Unit {
            // For example, mask 2 drops the uri, so `is_universal_link` is false. Mask 1 keeps it.
            // The ddl source is always left out here.
            val uri = if ((mask and 2) != 0) null else fulllink
            AppHelpers.sendDeeplinkEvent(uri, channel, null)
        }

        /**
         * Runs in two passes. The first keeps entries whose state is neither completed nor
         * excluded, in the map's iteration order. The second returns only the keys among those
         * that pass `on`.
         */
        @JvmStatic
        public fun `filterKeys`(requirements: Map<String, Any?>, on: (String) -> Boolean): ArrayList<String> {
            val remaining = LinkedHashMap<String, Any?>()
            val iterator = requirements.entries.iterator()
            while (true) {
                if (!iterator.hasNext()) break
                val entry = iterator.next()
                val state = entry.value as EntryState?
                val isCompleted = state?.isCompleted
                // A null value makes `isCompleted!!` throw NullPointerException instead of
                // skipping the entry.
                if (!isCompleted!! && !state!!.isExcluded) {
                    remaining.put(entry.key, entry.value)
                }
            }
            val elements = ArrayList<String>()
            for (element in remaining.keys) {
                if (on(element)) {
                    elements.add(element)
                }
            }
            return elements
        }

        @JvmStatic
        public fun `setTextAlpha`(paint: TextPaint, alpha: Float): Unit {
            // A NaN alpha leaves the paint unchanged.
            if (!alpha.isNaN()) {
                val clamped = if (alpha < 0f) 0f else alpha
                // The value is clamped to 0 to 1 and scaled to 0 to 255. For example, 0.5 gives
                // round(127.5) = 128, 1.7 gives 255 and -0.2 gives 0.
                paint.alpha = Math.round((if (clamped > 1f) 1f else clamped) * 255)
            }
        }

        /**
         * Collects the type constructors of every type parameter of the declaration that owns
         * `reference`, then hands them with that parameter's upper bounds to
         * `buildStarProjection`.
         */
        @JvmStatic
        public fun `buildStarProjectionType`(reference: TypeParameterDescriptor): KotlinType? {
            val inner = reference.containingDeclaration
            // Class-like owners expose their parameters through their type constructor.
            if (inner is ClassifierDescriptorWithTypeParameters) {
                val p = inner.typeConstructor.getParameters()
                return buildStarProjection(
                    ArrayList<TypeConstructor>(p.size).also {
                        for (parameter in p) {
                            it.add(parameter.typeConstructor)
                        }},
                    reference.getUpperBounds(),
                    DescriptorUtilsKt.getBuiltIns(reference))
            }
            // Function owners list their type parameters directly. Any other owner is rejected
            // below.
            if (inner is FunctionDescriptor) {
                val p1 = inner.getTypeParameters()
                return buildStarProjection(
                    ArrayList<TypeConstructor>(p1.size)
                        .also {
                            for (parameter in p1) {
                                it.add(parameter.typeConstructor)
                            }},
                    reference.getUpperBounds(),
                    DescriptorUtilsKt.getBuiltIns(reference))
            } else {
                throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
        }

        @JvmStatic
        public fun `toHexString`(value: Int): String {
            // Zero returns early, before the digit table is read.
            if (value == 0) {
                return "0"
            }
            val hexDigits = oh1.b_2.a
            // Eight nibbles, most significant first. Masking each with 15 keeps every index within
            // 0 to 15, even when the arithmetic shift of a negative value carries sign bits down.
            val digits = charArrayOf(
                hexDigits[value shr 28 and 15],
                hexDigits[value shr 24 and 15],
                hexDigits[value shr 20 and 15],
                hexDigits[value shr 16 and 15],
                hexDigits[value shr 12 and 15],
                hexDigits[value shr 8 and 15],
                hexDigits[value shr 4 and 15],
                hexDigits[value and 15])
            var startIndex = 0
            // Leading '0' characters are skipped, so the result is only as long as needed.
            while (startIndex < 8 && digits[startIndex] == '0') {
                startIndex = startIndex + 1
            }
            if (startIndex < 0) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: 8, size: 8")
            }
            if (startIndex > 8) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: 8")
            }
            return String(digits, startIndex, 8 - startIndex)
        }

        /**
         * Gives the mean main-axis size of the visible items plus the item spacing, or 0 when
         * nothing is visible.
         */
        @JvmStatic
        public fun `averageItemSize`(measures: MapDefaults): Int {
            val items = measures.visibleItemsInfo
            if (items.isEmpty()) {
                return 0
            }
            val itemCount = items.size
            var totalSize = 0
            var i = 0
            while (i < itemCount) {
                totalSize += items[i].size
                i = i + 1
            }
            // Integer division truncates. For example, sizes 100, 101 and 102 give 303 / 3 = 101,
            // and spacing 8 makes the result 109.
            val itemSizeAverage = totalSize / items.size
            val itemSpacing = measures.mainAxisItemSpacing
            return itemSpacing + itemSizeAverage
        }
    }
}
