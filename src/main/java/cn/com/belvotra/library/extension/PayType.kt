/*
 * Maps the server's integer pay type to an enum: 0 gives Full, 1 gives NoFull, and any other
 * value, 2 included, falls back to Default.
 */
package cn.com.belvotra.library.extension

enum class PayType(var payType: Int) {
    Full(0), //全款
    NoFull(1), //非全款
    Default(2);

    companion object {

        fun getPayType(payType: Int): PayType {

            return when (payType) {
                PayType.Full.payType -> {
                    PayType.Full
                }
                PayType.NoFull.payType -> {
                    PayType.NoFull
                }
                else -> {
                    PayType.Default
                }

            }

        }

    }

}
