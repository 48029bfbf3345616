package userevent

import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo

/**
 * Posted on the event bus when the session user changed (the team VIP screen after the VIP flag changed); [userInfo] is
 * the new user, or null when listeners should read it from the session again.
 */
class UserInfoUpdatedEvent(val userInfo: UserInfo?)
