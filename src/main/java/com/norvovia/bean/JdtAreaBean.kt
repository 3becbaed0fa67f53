/*
 * One entry of the area list; a field missing from the JSON stays null.
 */
package com.norvovia.bean

data class JdtAreaBean @JvmOverloads constructor(
    val id: Int? = null,
    val name: String? = null,
)
