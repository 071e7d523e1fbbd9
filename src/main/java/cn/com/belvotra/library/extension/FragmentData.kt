package cn.com.belvotra.library.extension

import androidx.lifecycle.MutableLiveData

/**
 * Data a host hands to its fragment: the host calls setData (from Java too), the fragment
 * observes it with its view lifecycle, so a value set before the view exists is delivered once
 * the view is started. setData must run on the main thread.
 */
class FragmentData<T> : MutableLiveData<T>() {

    fun setData(data: T?) {
        value = data
    }
}
