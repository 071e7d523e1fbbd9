/*
 * Holds one label/value row of a detail view plus optional display settings and nested child rows;
 * the shorter constructors fill unset fields with defaults.
 */
package cn.com.belvotra.library.controller.bean

import cn.com.belvotra.library.controller.Type

data class CommonDetailItemBean(
    var label: String = "",
    var value: String?,
    var type: Type = Type.Common,
    var drawLeft: Int? = null,
    var disCount: String?=null,
    var subList: MutableList<CommonDetailItemBean>?=null,
    var commonType:Int = 0,
    var columnCount:Int = 3,
    var textColor: String = ""
) {
    /**
     * Lets a row be built from a label alone, with value falling back to an empty string.
     */
    constructor(label: String, value: String? = "") : this(label, value, Type.Common, null, null)

    constructor(label: String, value: String?, type: Type) : this(label, value, type, null, null)

    /**
     * Unlike the other constructors, this one takes a non-null value.
     */
    constructor(label: String, value: String, type: Type, drawLeft: Int) : this(label, value, type, drawLeft, null)
}
