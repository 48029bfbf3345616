package profile

import app.result5.UiEvent

/**
 * The quick profile header's profile was tapped: the artist's name, introduction and (resized)
 * profile and cover image addresses, for the page to show the full profile.
 */
class ProfileInfo(
    val nickname: String,
    val introduction: String,
    val profileImageUrl: String,
    val coverImageUrl: String
) : UiEvent()
