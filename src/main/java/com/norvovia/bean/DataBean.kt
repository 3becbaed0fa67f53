package com.norvovia.bean

/** What a live or exchange card shows; DataBean() is an empty card. */
data class DataBean @JvmOverloads constructor(
    val title: String? = null,
    val startTime: String? = null,
    val odds: List<String>? = null,
)
