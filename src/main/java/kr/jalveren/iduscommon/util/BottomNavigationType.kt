package kr.jalveren.iduscommon.util

// 하단 네비게이션 타입 정의
enum class BottomNavigationType {
    NONE,
    MAIN,           // 메인페이지
    COMMUNITY,      // 커뮤니티
    CATEGORY,       // 카테고리
    FAVORITE,       // 즐겨찾기
    FAVORITE_ARTIST,// 즐겨찾기 내 아티스트
    MY_INFO,        // 내정보
    OFFLINE_CLASS,  // the offline classes' home (the main screen's classes page)
    ONLINE_CLASS,   // the online classes' home (the main screen's online classes page)
    CLASS           // the classes page (online and offline homes as tabs, v2 ClassesMainFragment)
}
