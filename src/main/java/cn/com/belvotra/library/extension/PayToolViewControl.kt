/*
 * Shows one reusable PayToolFragment per controller. The first show call creates the fragment and
 * fetches the activity-scoped ShareDataViewModel, later calls reuse both, and every call pushes
 * the new PayAccount into that model before showing.
 */
package cn.com.belvotra.library.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import cn.com.belvotra.library.base.share.ShareDataViewModel
import cn.com.belvotra.library.global.Wallet.controller.PayToolFragment

class PayToolViewControl {


    var dialogFragment: PayToolFragment? = null
    var mShareDataViewModel: ShareDataViewModel? = null
    var mGoPayCommitCallBack: ((PayToolType) -> Unit)? = null


    fun show(appCompatActivity: AppCompatActivity, payAccount: PayAccount) {

        if (dialogFragment == null) {

            mShareDataViewModel =
                ViewModelProvider(appCompatActivity).get(ShareDataViewModel::class.java)

            dialogFragment =
                PayToolFragment()

            // The callback is copied only here, so it must be set before the first show; later
            // changes never reach the fragment.
            dialogFragment?.mGoPayCommitCallBack = mGoPayCommitCallBack

        }

        mShareDataViewModel?.setData(payAccount)

        dialogFragment?.show(appCompatActivity.supportFragmentManager, "PayToolFragment")
    }

}
