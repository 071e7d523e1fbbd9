/*
 * A one-argument callback bound to a CurProcessStatus that opens that status's payCertifierUrl in
 * a web view.
 */
package com.android.FinTrade.order

import cn.com.belvotra.library.extension.navWebView
import cn.com.belvotra.library.global.Financial.FinOrderDetail.CurProcessStatus
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PayCertifierUrlLambda(private val status: CurProcessStatus): Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        // The passed string is ignored, and the URL is read when the callback is invoked, not when
        // it is constructed.
        navWebView(status.payCertifierUrl)
    }

}
