/*
 * Classifies a nullable amount: Has when it is non-null and isZero() returns true for it,
 * otherwise No, null included.
 */
package cn.com.belvotra.library.extension

enum class IntentionMoney{
    Has,No;

    companion object {

        fun getIntentionMoney( intentionMoney: Double?): IntentionMoney {
            intentionMoney?.let {
                val result = if(intentionMoney.isZero()) intentionMoney else null
                result?.let {
                    return Has
                }
            }
            return No
        }
    }

}
