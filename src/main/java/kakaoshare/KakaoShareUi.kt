package kakaoshare

/** The KakaoTalk share message of a sent gift card: its texts, the linked web page and the image. */
data class KakaoShareUi(
    val title: String,
    val description: String,
    val webDomain: String,
    val webPath: String,
    val imageUrl: String
)
