/*
 * Callback that opens a web view at the referenced URL, ignoring its string argument.
 */
package cn.com.belvotra.library.extension

import kotlin.jvm.internal.Ref

internal class PayCertifierUrlLambda(private val payCertifierUrl: Ref.ObjectRef<String>) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        navWebView(payCertifierUrl.element)
    }
}
