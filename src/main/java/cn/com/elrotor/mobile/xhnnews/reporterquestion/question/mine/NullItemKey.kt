package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

/** Selector that gives null for every item; used for the list's content type. */
val NullItemKey: (Any?) -> Nothing? = { null }
