/*
 * Declaring a property with by BindLoader(key) makes Kotlin call provideDelegate once for that
 * property, which returns a new IntentDelegate built from key.
 */
package cn.com.belvotra.library.extension

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindLoader<U,T>(val key:String){
    operator fun provideDelegate(
        thisRef: U,
        prop: KProperty<*>
    ):ReadOnlyProperty<U,T>{
        return IntentDelegate(key)
    }
}
