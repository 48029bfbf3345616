/*
 * Birthday details returned by the server, kept as raw JSON strings plus parsed enum views with
 * fixed fallbacks. It also inherits the error fields of AbstractError. date_type, display_status
 * and personal_information_status stay as strings, and each is mapped once at construction to
 * DateType, DisplayStatus or AllowedStatus by exact constant name. equals, hashCode and toString
 * are written by hand and cover only the eight constructor properties.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.anniversary.DateType
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
class UserBirthdayResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "birthday")
    val birthday: String?,
    @Json(name = "date_type")
    val strDateType: String?,
    @Json(name = "display_status")
    val strDisplayStatus: String?,
    @Json(name = "personal_information_status")
    val strPersonalInformationStatus: String?,
    @Json(name = "personal_information_app_scheme")
    val personalInformationScheme: String?,
    @Json(name = "reward_label")
    val allowedLabel: AllowedLabel?,
    @Json(name = "applicable_period")
    val applicablePeriod: ApplicablePeriod?,
) : AbstractError() {
    // Unknown or missing raw values fall back to defaults
    val parsedDateType = strDateType?.let {
        // valueOf needs the exact constant name and throws for anything else; that exception
        // becomes null, and the elvis then picks SOLAR. A null strDateType skips the let and also
        // yields SOLAR.
        try { DateType.valueOf(it) } catch (e: Exception) { null }
    } ?: DateType.SOLAR
    val parsedDisplayStatus = strDisplayStatus?.let {
        // If the raw display_status is not a DisplayStatus constant name, or is null, the parsed
        // value is HIDDEN.
        try { DisplayStatus.valueOf(it) } catch (e: Exception) { null }
    } ?: DisplayStatus.HIDDEN
    val parsedAllowedStatus = strPersonalInformationStatus?.let {
        // If the raw personal_information_status does not match an AllowedStatus constant, or is
        // null, the parsed value is DISAGREE.
        try { AllowedStatus.valueOf(it) } catch (e: Exception) { null }
    } ?: AllowedStatus.DISAGREE

    /**
     * Equality compares the raw strings, so two objects whose different raw date_type values both
     * fall back to SOLAR are still unequal. Inherited error fields and parsed values are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBirthdayResponse) return false

        if (id != other.id) return false
        if (birthday != other.birthday) return false
        if (strDateType != other.strDateType) return false
        if (strDisplayStatus != other.strDisplayStatus) return false
        if (strPersonalInformationStatus != other.strPersonalInformationStatus) return false
        if (personalInformationScheme != other.personalInformationScheme) return false
        if (allowedLabel != other.allowedLabel) return false
        if (applicablePeriod != other.applicablePeriod) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same eight properties that equals checks, so equal objects hash alike.
        // Each null adds 0 before the next multiply by 31.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (strDateType?.hashCode() ?: 0)
        result = 31 * result + (strDisplayStatus?.hashCode() ?: 0)
        result = 31 * result + (strPersonalInformationStatus?.hashCode() ?: 0)
        result = 31 * result + (personalInformationScheme?.hashCode() ?: 0)
        result = 31 * result + (allowedLabel?.hashCode() ?: 0)
        result = 31 * result + (applicablePeriod?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the raw constructor properties are printed; parsed enums and error fields are left out.
     */
    override fun toString(): String {
        return "UserBirthdayResponse(" +
            "id=$id, " +
            "birthday=$birthday, " +
            "strDateType=$strDateType, " +
            "strDisplayStatus=$strDisplayStatus, " +
            "strPersonalInformationStatus=$strPersonalInformationStatus, " +
            "personalInformationScheme=$personalInformationScheme, " +
            "allowedLabel=$allowedLabel, " +
            "applicablePeriod=$applicablePeriod" +
            ")"
    }
}
