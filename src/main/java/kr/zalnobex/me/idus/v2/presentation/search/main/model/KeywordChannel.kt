/*
 * Lists the sources a search keyword can come from; they travel to the search screen as an intent
 * extra.
 */
package kr.zalnobex.me.idus.v2.presentation.search.main.model

enum class KeywordChannel {
    user,
    recent,
    auto, // 오토컴플리트
    hot,
    relate, // 연관 검색어
    placeholder,
    mkt_deeplink,
    pdp_keyword,
    live_hot,
    spell_check, // 맞춤법 검사
    home_keywordrecommend,
    home_keywordlive;
}
