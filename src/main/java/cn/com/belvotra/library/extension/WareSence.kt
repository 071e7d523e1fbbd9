/*
 * Combines a PayType and an IntentionMoney into one of four WareSence scenes, which getAction2
 * uses as the key into ActionOfWareMap.
 */
package cn.com.belvotra.library.extension

/**
 * 支付方式（全款/非全款）与有无意向金组合而成的业务场景
 */


enum class WareSence(var payType: PayType, var intentionMoney: IntentionMoney) {

    FullPayHasIntent(PayType.Full, IntentionMoney.Has),
    FullPayNoIntent(PayType.Full, IntentionMoney.No),
    NoFullPayHasIntent(PayType.NoFull, IntentionMoney.Has),
    NoFullPayNoIntent(PayType.NoFull, IntentionMoney.No);

    companion object {

        /**
         * Maps each pay-type and intention-money pair to its constant by branching on the
         * arguments; the payType and intentionMoney fields stored in each constant are not read
         * here.
         */
        fun getWareScene(payType: PayType, intentionMoney: IntentionMoney): WareSence {
            return when (payType) {
                PayType.Full -> {
                    when (intentionMoney) {
                        IntentionMoney.Has -> FullPayHasIntent
                        IntentionMoney.No -> FullPayNoIntent
                    }
                }
                PayType.NoFull -> {
                    when (intentionMoney) {
                        IntentionMoney.Has -> NoFullPayHasIntent
                        IntentionMoney.No -> NoFullPayNoIntent
                    }
                }
                else -> {
                    // Any PayType other than Full or NoFull falls back to NoFullPayNoIntent.
                    NoFullPayNoIntent
                }

            }

        }


    }


}
