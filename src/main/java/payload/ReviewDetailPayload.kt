package payload

import javax.inject.Inject

/**
 * The review a review detail screen is opened for, built by its [Builder] (the screen's injected
 * data factory): ReviewDetailActivity builds it with `uuid(reviewUuid).build()` and hands it to its
 * view model's factory.
 */
class ReviewDetailPayload(val uuid: String) {

    class Builder @Inject constructor() {
        private var uuid: String = ""

        fun uuid(uuid: String): Builder {
            this.uuid = uuid
            return this
        }

        fun build(): ReviewDetailPayload = ReviewDetailPayload(uuid)
    }
}
