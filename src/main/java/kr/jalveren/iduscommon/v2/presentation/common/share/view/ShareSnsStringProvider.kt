/*
 * Maps share-screen message codes to localized strings through the given Context. getShareMessage
 * turns a Code into a string resource id, with one exception: three codes return a shared error
 * string directly. All other lookups go through getString, which also serves as the StringProvider
 * implementation.
 */
package kr.jalveren.iduscommon.v2.presentation.common.share.view

import android.content.Context
import kr.zalnobex.me.idus.R
import provider.StringProvider

/**
 * The class is internal, so only this module can build it or use its Code enum.
 */
internal class ShareSnsStringProvider(private val context: Context) : StringProvider {
    /**
     * Throws the platform's not-found error if the id is not a string resource.
     */
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * The when is an expression over every Code constant, so a new constant does not compile until
     * it gets a branch here. Example: SHARE_COPY resolves to the copied_url resource.
     */
    fun getShareMessage(code: Code): String {
        val strId = when (code) {
            Code.SHARE_ASK_FRIEND -> R.string.share_ask_friend
            Code.SHARE_RECOMMEND_SUCCESS -> R.string.id_256_shareArtOk
            Code.SHARE_COPY -> R.string.copied_url
            Code.SHARE_NO_PRODUCT -> R.string.share_no_product
            Code.ERROR_SIGN_IN_KAKAO -> R.string.sign_in_error_kakao
            Code.ERROR_RECOMMEND -> R.string.idEr_027_shareArtError1
            Code.ERROR_SHARE_KAKAOSTORY -> R.string.idEr_030_kakaoShareError1
            Code.FAIL_RECOMMEND_FRIEND -> R.string.idEr_028_shareArtError2
            Code.CANCEL_RECOMMEND -> R.string.share_cancel_recommend
            Code.GO_TO_SEE -> R.string.go_to_see
            Code.GO_TO_MARGET -> R.string.id_257_goMarket
            Code.NOT_INSTALLED_APP -> R.string.idEr_031_noneApp
            Code.NOT_KAKOSTORY_USER -> R.string.idEr_029_noKakaoUser
            Code.CHECK_ARTIST -> R.string.id_258_artistShareMsg
            Code.CHECK_ARTIST_BENEFIT -> R.string.share_artist_with_benefit
            Code.HASH_TAG_IDUS -> R.string.id_267_hashTag
            Code.SHARE_HOW_ABOUT -> R.string.id_268_sharePrdAsk
            Code.SHARE_PRODUCT -> R.string.id_269_shareproduct
            // These three codes map to the same error string and return it at once, skipping the
            // getString call at the end.
            Code.FAIL_SHARE,
            Code.SHARE_TITLE_PRODUCT,
            Code.SHARE_TITLE_ARTIST -> return getString(R.string.idEr_033_sharePrdError1)
            Code.SHARE_ARTIST_PROMOTION -> R.string.share_artist_home_promotion
            Code.SHARE_ARTIST_WITHOUT_PROMOTION -> R.string.share_artist_home_without_promotion
            Code.SHARE_ARTIST_BUTTON_PROMOTION -> R.string.share_artist_home_button_promotion
            Code.SHARE_ARTIST_BUTTON_WITHOUT_PROMOTION -> R.string.share_artist_home_button_without_promotion
        }

        // Every code not handled by the early return above reaches this lookup.
        return getString(strId)
    }

    /**
     * Keys for getShareMessage; constant names such as GO_TO_MARGET are used exactly as spelled.
     */
    internal enum class Code {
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
