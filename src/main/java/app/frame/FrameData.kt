package app.frame

/**
 * The view model of the lone-frame layout's binding (BaseViewModelBinding.mViewModel): the binding
 * stores it and binds nothing from it, so it carries no members.
 */
class FrameData
