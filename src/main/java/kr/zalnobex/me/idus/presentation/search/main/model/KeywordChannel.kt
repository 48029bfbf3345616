package kr.zalnobex.me.idus.presentation.search.main.model

/**
 * Where a search keyword came from; the constant names are kept lowercase as written.
 */
enum class KeywordChannel {
    user,           // 사용자의 키워드 입력
    recent,         // 최근 검색어중 선택
    auto,           // 자동 검색어중 선택
    hot,            // 인기검색어중 선택
    relate,         // 관련 검색어중 선택
    placeholder,    // 플레이스홀더가 검색어로 설정됨.
    mkt_deeplink,   // 마케팅 딥링크로 인한 검색
    pdp_keyword,    // PDP 에서 사용된 키워드에 의한 관련 검색어
    live_hot,       // 라이브 상품에 의한 인기 검색어
    spell_check,    // 오타 보정으로 인한 검색어 변경
    home_keywordrecommend, // 홈 화면 키워드 추천
    home_keywordlive,      // 홈 화면 실시간 키워드
    search_keywordrecommend // 검색 화면 키워드 추천
}
