package kr.zalnobex.me.idus.presentation.share.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

/**
 * Maps share outcome codes to user-facing strings via the given context.
 */
class ShareSnsStringProvider(
    private val context: Context
) : TitleProvider {

    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * Exhaustive when: every new Code constant must be given a string resource here or compilation
     * fails.
     */
    fun getMessage(code: Code): String {
        return when (code) {
            Code.SHARE_ASK_FRIEND -> getString(R.string.share_ask_friend)
            Code.SHARE_RECOMMEND_SUCCESS -> getString(R.string.id_256_shareArtOk)
            Code.SHARE_COPY -> getString(R.string.copied_url)
            Code.SHARE_NO_PRODUCT -> getString(R.string.share_no_product)
            Code.ERROR_SIGN_IN_KAKAO -> getString(R.string.sign_in_error_kakao)
            Code.ERROR_RECOMMEND -> getString(R.string.idEr_027_shareArtError1)
            Code.ERROR_SHARE_KAKAOSTORY -> getString(R.string.idEr_030_kakaoShareError1)
            Code.FAIL_RECOMMEND_FRIEND -> getString(R.string.idEr_028_shareArtError2)
            Code.CANCEL_RECOMMEND -> getString(R.string.share_cancel_recommend)
            Code.GO_TO_SEE -> getString(R.string.go_to_see)
            Code.GO_TO_MARGET -> getString(R.string.id_257_goMarket)
            Code.NOT_INSTALLED_APP -> getString(R.string.idEr_031_noneApp)
            Code.NOT_KAKOSTORY_USER -> getString(R.string.idEr_029_noKakaoUser)
            Code.CHECK_ARTIST -> getString(R.string.id_258_artistShareMsg)
            Code.CHECK_ARTIST_BENEFIT -> getString(R.string.share_artist_with_benefit)
            Code.HASH_TAG_IDUS -> getString(R.string.id_267_hashTag)
            Code.SHARE_HOW_ABOUT -> getString(R.string.id_268_sharePrdAsk)
            Code.SHARE_PRODUCT -> getString(R.string.id_269_shareproduct)
            Code.FAIL_SHARE -> getString(R.string.idEr_033_sharePrdError1)
            // SHARE_TITLE_PRODUCT and SHARE_TITLE_ARTIST resolve to the same resource as
            // FAIL_SHARE.
            Code.SHARE_TITLE_PRODUCT -> getString(R.string.idEr_033_sharePrdError1)
            Code.SHARE_TITLE_ARTIST -> getString(R.string.idEr_033_sharePrdError1)
            Code.SHARE_ARTIST_PROMOTION -> getString(R.string.share_artist_home_promotion)
            Code.SHARE_ARTIST_WITHOUT_PROMOTION -> getString(R.string.share_artist_home_without_promotion)
            Code.SHARE_ARTIST_BUTTON_PROMOTION -> getString(R.string.share_artist_home_button_promotion)
            Code.SHARE_ARTIST_BUTTON_WITHOUT_PROMOTION -> getString(R.string.share_artist_home_button_without_promotion)
        }
    }

    /**
     * Constant names are used as they stand; callers pick one and getMessage returns its localized
     * text.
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
        SHARE_ARTIST_BUTTON_WITHOUT_PROMOTION
    }

}
