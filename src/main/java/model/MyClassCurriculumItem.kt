package model

/**
 * A row of a my-class curriculum that can be the selected one ([kr.jalveren.clazz.online.client.ui.myClasses.views.adapter.MyClassCurriculumAdapter.selectedItem]):
 * a chapter, or a verse (a course of a chapter) that the player plays.
 */
abstract class MyClassCurriculumItem {

    /** A verse row; [chapter] is the chapter row it belongs to, when the list knows it (its row is redrawn with it). */
    abstract class Verse : MyClassCurriculumItem() {
        abstract val chapter: MyClassCurriculumItem?
    }
}
