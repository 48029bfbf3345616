package app.module

/**
 * The module that hands the category manager to the component (SwitchingProvider's third
 * kind casts its source to this type and passes the delegate's CategoryManager through).
 * Nothing calls a member of it.
 */
class CategoryModule
