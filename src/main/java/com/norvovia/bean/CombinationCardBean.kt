/*
 * Holds one card's settings in nullable fields that default to null, so any value a caller leaves
 * out stays null: content text, link and display rule, background and label colour styling, and
 * the card's item lists.
 */
package com.norvovia.bean

data class CombinationCardBean @JvmOverloads constructor(
    val model: String? = null,
    val source: String? = null,
    val title: String? = null,
    val tagname: String? = null,
    val subtitle: String? = null, // 副标题
    val subTextColor: String? = null, // 副标题颜色

    val showMore: Boolean? = null,//是否开启查看更多按钮

    val linkType: Int? = null,
    val link: String? = null,//链接

    val appUsername: String? = null,//小程序的跳转app id


    val showRule: Int? = null,//显示规则
    val liveStatus: List<Int>? = null,
    val itemIds: List<String>? = null,

    val guid: String? = null,
    val itemId: String? = null,


    val schemeColor: Int? = null,
    val schemeStyle: String? = null,
    val cardBgStyle: Int? = null, // 卡片背景色类型
    val bgColor: String? = null,
    val bgGradAngle: Int? = null,
    val bgGradColor_1: String? = null,
    val bgGradPercent_1: Int? = null,
    val bgGradColor_2: String? = null,
    val bgGradPercent_2: Int? = null,

    // 功能标签样式设置
    val labelStyle: Int? = null, // 功能标签样式类型
    val labelColor: String? = null,
    val labelTextColor: String? = null,
    val labelGradAngle: Int? = null,
    val labelGradColor_1: String? = null,
    val labelGradPercent_1: Int? = null,
    val labelGradColor_2: String? = null,
    val labelGradPercent_2: Int? = null,


    val items: List<CombinationItemBean>? = null,
    var topicItems: List<TopicBean>? = null,
    var shopItems:List<List<ShopBean>>? = null
    )
