/*
 * Names the two kinds of detail dialog: material and class.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.dialog

enum class DetailDialogViewType {

    MATERIAL,

    CLASS
}
