/*
 * Holds static helpers for user-info and comment screens. They format dates with a weekday label
 * and an optional relative prefix, style the leading part of a comment line, map comment codes to
 * resource strings and map items to user-info and upsell view types. Small StringBuilder and
 * Parcel writers sit beside them. No helper shares state; each date helper builds its own
 * SimpleDateFormat on every call.
 */
package userinfo.viewholder

import app.bridge.CallbackHub
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.product.badge.OptionBadgeItem
import app.product.viewholder.ProductItem2
import app.shipping.date2.WeekdayFormatter
import app.userinfo.UserInfoCenteredItemViewModel
import app.userinfo.description.UserInfoDescriptionItem
import detail.DetailModel
import app.userinfo.fixed.UserInfoFixedItemViewModel
import app.userinfo.footer.UserInfoFooterItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductViewType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.ICommentStringProvider
import kr.zalnobex.me.idus.presentation.userinfo.item.UserInfoViewType
import product.viewholder.SelectableItemModel
import app.ui.list2.ViewTypedItem
import user.profile.item.UserInfoProfileItem

// The type value selects which of the callback behaviours below this instance provides.
class DateFormatter(@JvmField val type: Int) {

    // Nothing in the app constructs a DateFormatter; the app uses the companion below.

    companion object {

        @JvmStatic
        fun formatMonthDay(date: Date): String {
            // Month and day are not padded, so the fifth day of the third month gives 3/5,
            // followed by the weekday text in parentheses.
            val simpleDateFormat = SimpleDateFormat("M/d", Locale.KOREAN)
            return CallbackHub.concatFour(
                simpleDateFormat.format(date),
                "(",
                WeekdayFormatter.weekdayFormat.format(date),
                ")"
            )
        }

        @JvmStatic
        fun formatRelativeDate(formatter: WeekdayFormatter, dateString: String, result: String?): String? {
            // Returns dateString unchanged when it does not parse as yyyy-MM-dd. Otherwise it
            // gives the weekday label, prefixed with today or tomorrow when result names a base
            // day 0 or 1 days earlier.
            var date :Date? = null
            var date2 :Date? = null

            try {
                val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                date = simpleDateFormat2.parse(dateString)
            } catch (exception: Exception) {
            }
            // On this path a second parse decides the outcome: no date returns dateString as is;
            // otherwise its weekday label is returned, or dateString when that label is null.
            if (date == null) {
                try {
                    val simpleDateFormat3 = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                    date2 = simpleDateFormat3.parse(dateString)
                } catch (exception2: Exception) {
                }
                if (date2 == null) {
                    return dateString
                }
                val formatDayOfWeek = formatter.formatDayOfWeek(date2)
                return formatDayOfWeek ?: dateString

            } else {
                try {
                    val simpleDateFormat4 = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                    // A null or unparsable result throws inside the try and leaves date2 null, so
                    // the label then has no relative prefix.
                    date2 = simpleDateFormat4.parse(result)
                } catch (exception3: Exception) {
                }
                if (date2 == null) {
                    return formatter.formatDayOfWeek(date)
                } else {
                    var relativePrePhrase = ""
                    var dateMillis = "${date.time}"
                    var baseMillis = "${date2.time}"
                    // Counts the whole days between the two parsed midnights, truncated toward
                    // zero. A date 86400000 ms after the base gives 1 and the tomorrow prefix;
                    // equal dates give 0 and the today prefix. Any other gap, negative ones
                    // included, gives no prefix.
                    val dayDiff = (dateMillis.toLong() - baseMillis.toLong()) / 86400000
                    val days = dayDiff.toInt()
                    if (days != 0) {
                        if (days != 1) {
                            relativePrePhrase = ""
                        } else {
                            relativePrePhrase = formatter.getString(R.string.tomorrow) + " "
                        }
                    } else {
                        relativePrePhrase = formatter.getString(R.string.today) + " "
                    }
                    return CallbackHub.concatStrings(relativePrePhrase, formatter.formatDayOfWeek(date))
                }
            }
        }

        @JvmStatic
        fun buildCommentText(provider: ICommentStringProvider, str: String?, str2: String?): SpannedString {
            // Both spans cover exactly the leading text, since both start at the builder's length
            // before str is appended. A space and then str2 follow unstyled, and with a null str
            // only str2 is appended. For example, str "ab" and str2 "cd" give "ab cd" with spans
            // over positions 0 to 2.
            val builder = SpannableStringBuilder()

            if (str != null) {
                val color = provider.context.getColor(R.color.gray_scale03)
                val colorSpan = ForegroundColorSpan(color)
                val colorStart = builder.length
                val boldSpan = StyleSpan(1)
                val boldStart = builder.length
                builder.append(str)
                builder.setSpan(boldSpan, boldStart, builder.length, 17)
                builder.setSpan(colorSpan, colorStart, builder.length, 17)
                builder.append(" ")
                if (builder.append(str2) == null) {
                    builder.append(str2)
                }
            } else {
                builder.append(str2)
            }
            return SpannedString(builder)
        }

        @JvmStatic
        fun getCommentString(provider: ICommentStringProvider, code: ICommentStringProvider.Code): String {
            // The when covers every Code constant, so adding a constant to the enum fails to
            // compile until it gets a string here.
            return when (code) {
                ICommentStringProvider.Code.COMMENT -> provider.getString(R.string.id_071_Reply)
                ICommentStringProvider.Code.MORE_REPLY_FORMAT -> provider.getString(R.string.format_more_reply)
                ICommentStringProvider.Code.MORE_REPLY -> provider.getString(R.string.more_reply)
                ICommentStringProvider.Code.HIDE_REPLY -> provider.getString(R.string.hide_reply)
                ICommentStringProvider.Code.EXCEED_COMMENT -> provider.getString(R.string.write_less_than_1000)
                ICommentStringProvider.Code.WRITING_COMMENT -> provider.getString(R.string.writing_reply)
                ICommentStringProvider.Code.SIR -> provider.getString(R.string.sir)
                ICommentStringProvider.Code.HINT_COMMENT -> provider.getString(
                    R.string.hint_comment
                )
                ICommentStringProvider.Code.HINT_REPLY -> provider.getString(R.string.hint_reply)
            }
        }

        @JvmStatic
        fun toUserInfoViewType(viewModel: ViewTypeItem): UserInfoViewType {
            // The checks run top to bottom and the first matching type wins, so an item of two of
            // these classes gets the earlier view type. Any other item throws
            // IllegalArgumentException naming it.
            return when (viewModel) {
                is UserInfoCenteredItemViewModel -> return UserInfoViewType.CENTERED_ITEM
                is UserInfoDescriptionItem -> return UserInfoViewType.DESCRIPTION
                is DetailModel -> return UserInfoViewType.EDITABLE_ITEM
                is UserInfoFixedItemViewModel -> return UserInfoViewType.FIXED_ITEM
                is UserInfoFooterItem -> return UserInfoViewType.FOOTER
                is UserInfoProfileItem -> return UserInfoViewType.PROFILE
                is ProductItem2 -> return UserInfoViewType.BIRTHDAY_EVENT_BANNER
                else -> throw IllegalArgumentException("$viewModel is not defined")
            }
        }

        @JvmStatic
        fun toUpSellViewType(viewModel: ViewTypedItem<UpSellProductViewType>): UpSellProductViewType {
            // Only a SelectableItemModel that is not also an OptionBadgeItem yields LOAD_MORE;
            // every other item, matched or not, maps to PRODUCT.
            return when (viewModel) {
                is OptionBadgeItem -> return UpSellProductViewType.PRODUCT
                is SelectableItemModel -> return UpSellProductViewType.LOAD_MORE
                else -> return UpSellProductViewType.PRODUCT
            }
        }

        @JvmStatic
        fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
            // Offset 1 returns the last element, and with five elements offset 2 reads index 3.
            // Offset 0, or any offset above the size, falls outside the list and throws.
            return list[list.size - offset]
        }

        @JvmStatic
        fun buildWithNumber(number: Int?, prefix: String, first: String, second: String, third: String): StringBuilder {
            // A null number is appended as the text null, and prefix "a", number 3 and "b", "c",
            // "d" give a3bcd.
            return StringBuilder(prefix).append(number).append(first).append(second).append(third)
        }

        @JvmStatic
        fun writeInts(parcel: Parcel, first: Int, second: Int?) {
            // A reader must read the two ints in this same order, and a null second throws
            // NullPointerException after first has already been written.
            parcel.writeInt(first)
            parcel.writeInt(second!!)
        }

        @JvmStatic
        fun appendListAndStrings(first: String, second: String, third: String, builder: StringBuilder, list: List<*>?) {
            // The list's text comes first despite its parameter position, so listOf(1, 2) with
            // "x", "y", "z" appends [1, 2]xyz, and a null list appends null.
            builder.append(list)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
