package user

/**
 * The signed-in user's session under the name the older screens use (UserManager.getUserInfo(), saveUserInfo(..),
 * getInstance(), instance): the same class as [user.session.UserSession].
 */
typealias UserManager = user.session.UserSession
