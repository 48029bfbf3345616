package ts

/** One sponsor of an artist as the list shows it: the sponsor's name and profile picture URL. */
class SponsorItem(
    val name: String,
    val picUrl: String
)
