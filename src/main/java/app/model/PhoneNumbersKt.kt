package app.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.Locale

fun PhoneNumber.formatNumber(): String {
    return getUtil().format(this, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
}

fun String.parseKoreanNumber(): PhoneNumber? {
    return try {
        // The region code "KR" lets numbers written without a country code be read as Korean;
        // numbers with a leading plus keep their own country.
        getUtil().parse(this, Locale.KOREA.country)

    } catch (e: Exception) {
        // Any parse failure, including blank or non-numeric text, yields null instead of throwing.
        null
    }
}


fun PhoneNumber.isKoreanMobile(): Boolean {
    val region = Locale.KOREA.country
    // A number counts only if it is valid for the Korean region and its type is mobile.
    return getUtil().isValidNumberForRegion(this, region) &&
        getUtil().getNumberType(this) == PhoneNumberUtil.PhoneNumberType.MOBILE
}

fun getUtil(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
