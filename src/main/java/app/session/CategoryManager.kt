package app.session

/**
 * The category manager that CategoryModule provides (SwitchingProvider's third kind returns
 * its delegate's value as this type). Nothing calls a member of it.
 */
class CategoryManager
