package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing key, a JSON null or an empty object all give null fields
 * and never a parse error.
 */
@JsonClass(generateAdapter = true)
data class AnniversaryTypeInfo(

    /**
     * 표시될 기념일 타입 (e.g. 내 생일, 기타)
     */
    @Json(name = "display_name")
    val name: String?,

    /**
     * 기념일 타입 (e.g. MY_BIRTHDAY, FRIEND_BIRTHDAY)
     */
    @Json(name = "anniversary_type")
    val anniversaryType: String?,

    /**
     * 입력창 안내 라벨 (e.g. 기념일, 생일)
     */
    @Json(name = "display_label")
    val holderLabel: String?,

    /**
     * 입력창 placeholder 텍스트
     */
    @Json(name = "place_holder")
    val holderText: String?,

    /**
     * 탭 뷰 에셋 이미지 url
     */
    @Json(name = "image_url")
    val imageUrl: String?,

    /**
     * 기본 선택 여부
     */
    @Json(name = "selected")
    val isSelected: Boolean?,

    /**
     * 음력 여부 선택 가능 여부
     */
    @Json(name = "can_select_lunar")
    val canSelectLunar: Boolean?,

    /**
     * 생년 알 수 없음 선택 가능 여부
     */
    @Json(name = "can_select_unknown_year")
    val canSelectUnknownYear: Boolean?,

    /**
     * 매년 반복 선택 가능 여부
     */
    @Json(name = "can_select_repeat")
    val canSelectRepeat: Boolean?,

    /**
     * 음력 여부 기본 선택 여부
     */
    @Json(name = "default_select_lunar")
    val defaultSelectLunar: Boolean?,

    /**
     * 매년 반복 기본 선택 여부
     */
    @Json(name = "default_select_repeat")
    val defaultSelectRepeat: Boolean?,

    /**
     * 생년 알 수 없음 기본 선택 여부
     */
    @Json(name = "default_select_unknown_year")
    val defaultSelectUnknownYear: Boolean?,

    /**
     * 타입 상세 안내 라벨
     */
    @Json(name = "page_label")
    val inputDescription: String?
)
