package usersession

/** This package's name for [user.session.UserSession], the class that the build uses. */
typealias UserSession = user.session.UserSession
