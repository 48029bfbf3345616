package sharetemplate

/**
 * Message template ids used when sharing each kind of content. The ids belong to the deployment's
 * messaging account, so they are read from settings: system property "share.template.<kind>"
 * holding a comma-separated list; a kind with no setting has no template ids.
 */
object ShareTemplateIds {
    val productTemplateIds: List<String> get() = ids("product")
    val artistTemplateIds: List<String> get() = ids("artist")
    val storyTemplateIds: List<String> get() = ids("story")
    val detailTemplateIds: List<String> get() = ids("detail")
    val exhibitionTemplateIds: List<String> get() = ids("exhibition")
    val brireToTemplateIds: List<String> get() = ids("brireto")
    val couponTemplateIds: List<String> get() = ids("coupon")

    private fun ids(kind: String): List<String> =
        System.getProperty("share.template.$kind")
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()
}
