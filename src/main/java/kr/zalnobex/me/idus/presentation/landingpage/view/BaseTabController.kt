package kr.zalnobex.me.idus.presentation.landingpage.view

/**
 * Created lazily by [LandingPageActivity] with the activity it belongs to.
 */
class BaseTabController(val activity: LandingPageActivity)
