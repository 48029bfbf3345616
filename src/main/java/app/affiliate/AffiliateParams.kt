package app.affiliate

/** What one affiliate send carries: the link id taken from a push message's affiliate scheme. */
class AffiliateParams {
    var linkId: String? = null
}
