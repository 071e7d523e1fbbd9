/*
 * Converts between enum labels and codes. EMISSION_STANDARD_MAP is a fixed map from emission
 * standard labels to codes. Each function rebuilds a map from LOGISTICS, INVOICE_MOTHOD or
 * FORMALITIES on every call and looks up one key, returning an empty string when nothing matches.
 */
package cn.com.belvotra.library.extension

var EMISSION_STANDARD_MAP = mapOf(
    EMISSION_STANDARD.V.dec to EMISSION_STANDARD.V.code,
    EMISSION_STANDARD.VI.dec to EMISSION_STANDARD.VI.code,
    //新能源
    EMISSION_STANDARD.NEV.dec to EMISSION_STANDARD.NEV.code,
)
fun getLogisticStateMsgByCode(code:Int):String{
    val mutableMapOf = mutableMapOf<Int, String>()
    for (value in LOGISTICS.values()) {
        // If two constants share a key, the later one in declaration order overwrites the earlier
        // in the map.
        mutableMapOf += value.code to  value.dec
    }
    return mutableMapOf[code]?:""
}

fun getInvoiceMothodByDec(dec:String):String{
    val mutableMapOf = mutableMapOf<String,Int>()
    for (value in INVOICE_MOTHOD.values()) {
        mutableMapOf += value.dec to value.code
    }
    return mutableMapOf[dec]?.toString() ?: ""
}
fun getFormalitiesByDec(dec:String):String{
    val mutableMapOf = mutableMapOf<String,Int>()
    for (value in FORMALITIES.values()) {
        mutableMapOf += value.dec to value.code
    }
    return mutableMapOf[dec]?.toString() ?: ""
}
