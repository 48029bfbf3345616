/*
 * Pairs a category code with the title shown on its tab.
 */
package app.categoryshop2

class CategoryTab(val code: String, val title: String)
