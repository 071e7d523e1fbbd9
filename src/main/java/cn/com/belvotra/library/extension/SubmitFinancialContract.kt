/*
 * Holds only financialOrderId, null by default, as submit parameters.
 */
package cn.com.belvotra.library.extension

data class SubmitFinancialContract(var financialOrderId: String? = null)
