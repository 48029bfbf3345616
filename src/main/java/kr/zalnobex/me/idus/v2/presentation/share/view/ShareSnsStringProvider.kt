/*
 * Turns share message codes into localized text: getShareMessage maps each Code to a string
 * resource ID, and getString resolves that ID through the Context given at construction.
 */
package kr.zalnobex.me.idus.v2.presentation.share.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.share.view.ShareSnsStringProvider.Code.*
import resource.StringResourceProvider

class ShareSnsStringProvider(private val context: Context) : StringResourceProvider {

    /**
     * Each constant needs a branch in getShareMessage, whose when has no else.
     */
    enum class Code {
        SHARE_ASK_FRIEND,
        SHARE_RECOMMEND_SUCCESS,
        SHARE_COPY,
        SHARE_NO_PRODUCT,
        ERROR_SIGN_IN_KAKAO,
        ERROR_RECOMMEND,
        ERROR_SHARE_KAKAOSTORY,
        FAIL_RECOMMEND_FRIEND,
        CANCEL_RECOMMEND,
        GO_TO_SEE,
        GO_TO_MARGET,
        NOT_INSTALLED_APP,
        NOT_KAKOSTORY_USER,
        CHECK_ARTIST,
        CHECK_ARTIST_BENEFIT,
        HASH_TAG_IDUS,
        SHARE_HOW_ABOUT,
        SHARE_PRODUCT,
        FAIL_SHARE,
        SHARE_TITLE_PRODUCT,
        SHARE_TITLE_ARTIST,
        SHARE_ARTIST_PROMOTION,
        SHARE_ARTIST_WITHOUT_PROMOTION,
        SHARE_ARTIST_BUTTON_PROMOTION,
        SHARE_ARTIST_BUTTON_WITHOUT_PROMOTION,
    }

    fun getShareMessage(code: Code): String {
        // This when is used as an expression without else, so a new Code fails to compile until it
        // is mapped. FAIL_SHARE, SHARE_TITLE_PRODUCT and SHARE_TITLE_ARTIST all resolve to the
        // same resource.
        val resourceRef = when (code) {
            SHARE_ASK_FRIEND -> R.string.share_ask_friend
            SHARE_RECOMMEND_SUCCESS -> R.string.id_256_shareArtOk
            SHARE_COPY -> R.string.copied_url
            SHARE_NO_PRODUCT -> R.string.share_no_product
            ERROR_SIGN_IN_KAKAO -> R.string.sign_in_error_kakao
            ERROR_RECOMMEND -> R.string.idEr_027_shareArtError1
            ERROR_SHARE_KAKAOSTORY -> R.string.idEr_030_kakaoShareError1
            FAIL_RECOMMEND_FRIEND -> R.string.idEr_028_shareArtError2
            CANCEL_RECOMMEND -> R.string.share_cancel_recommend
            GO_TO_SEE -> R.string.go_to_see
            GO_TO_MARGET -> R.string.id_257_goMarket
            NOT_INSTALLED_APP -> R.string.idEr_031_noneApp
            NOT_KAKOSTORY_USER -> R.string.idEr_029_noKakaoUser
            CHECK_ARTIST -> R.string.id_258_artistShareMsg
            CHECK_ARTIST_BENEFIT -> R.string.share_artist_with_benefit
            HASH_TAG_IDUS -> R.string.id_267_hashTag
            SHARE_HOW_ABOUT -> R.string.id_268_sharePrdAsk
            SHARE_PRODUCT -> R.string.id_269_shareproduct
            FAIL_SHARE -> R.string.idEr_033_sharePrdError1
            SHARE_TITLE_PRODUCT -> R.string.idEr_033_sharePrdError1
            SHARE_TITLE_ARTIST -> R.string.idEr_033_sharePrdError1
            SHARE_ARTIST_PROMOTION -> R.string.share_artist_home_promotion
            SHARE_ARTIST_WITHOUT_PROMOTION -> R.string.share_artist_home_without_promotion
            SHARE_ARTIST_BUTTON_PROMOTION -> R.string.share_artist_home_button_promotion
            SHARE_ARTIST_BUTTON_WITHOUT_PROMOTION -> R.string.share_artist_home_button_without_promotion
       }
        return getString(resourceRef)
    }
    /**
     * Also satisfies StringResourceProvider, so callers can pass any resource ID directly; an
     * unknown ID makes Context.getString throw Resources.NotFoundException.
     */
    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }
}
