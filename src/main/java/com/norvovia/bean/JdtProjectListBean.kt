/*
 * A project list and its total, with each project's id, name, areaId and categoryId; a field
 * missing from the JSON stays null.
 */
package com.norvovia.bean

data class JdtProjectListBean @JvmOverloads constructor(
    val total: Int? = null,
    val list: List<JdtProjectBean>? = null,
)

data class JdtProjectBean @JvmOverloads constructor(
    val id: Int? = null,
    val name: String? = null,
    val areaId: Int? = null,
    val categoryId: Int? = null,
)
