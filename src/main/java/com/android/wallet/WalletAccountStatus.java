/*
 * Four serializable wallet account states, STATE_NEW through STATE_NO.
 */
package com.android.wallet;

import java.io.Serializable;

public enum WalletAccountStatus implements Serializable {
    STATE_NEW,
    STATE_ADD,
    /** 变更 */
    STATE_CHANGE,
    /** 无 */
    STATE_NO
}
