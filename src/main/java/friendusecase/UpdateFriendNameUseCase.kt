package friendusecase

import api2.FriendAnniversaryApi

/**
 * Renames a friend on the anniversary screen through [api] (updateFriendName).
 */
class UpdateFriendNameUseCase(val api: FriendAnniversaryApi)
