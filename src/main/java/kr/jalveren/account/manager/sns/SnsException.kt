/*
 * Sign-in failure exception; info stays empty unless the two-argument constructor gets a non-null
 * value.
 */
package kr.jalveren.account.manager.sns

class SnsException : Exception {
    var info: String = ""
        private set

    constructor() : super()
    constructor(message: String) : super(message)
    constructor(info: String?, message: String) : super(message) {
        this.info = info ?: ""
    }
}
