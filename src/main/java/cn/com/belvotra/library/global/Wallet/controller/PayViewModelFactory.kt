/*
 * Answers each ViewModelProvider create call with a new PayViewModel cast to the requested type;
 * any class PayViewModel cannot be assigned to ends in IllegalArgumentException.
 */
package cn.com.belvotra.library.global.Wallet.controller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the PayViewModel of the pay sheet (by viewModels { PayViewModelFactory() }).
 */
class PayViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype, so asking for ViewModel itself still yields a
        // PayViewModel.
        if (modelClass.isAssignableFrom(PayViewModel::class.java)) {
            return PayViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
