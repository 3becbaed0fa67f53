/*
 * One entry of the category list; both fields stay null unless the JSON sets them.
 */
package com.norvovia.bean

data class JdtCategoryBean @JvmOverloads constructor(
    val id: Int? = null,
    val name: String? = null,
)
