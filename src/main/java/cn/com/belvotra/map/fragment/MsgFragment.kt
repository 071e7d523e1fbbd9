/*
 * Shows a paged list of messages, with pull-to-refresh and load-more, and opens a screen for a
 * message once the presenter reports it as read. Refresh, load-more, retry and the first load all
 * set the page number and the request type, then call requestNet, which asks MsgPresenter for that
 * page. onMsg branches on the type it receives: it either replaces the list or appends to it, then
 * updates the state view, the empty placeholder and the refresh layout. Tapping a row stores it in
 * curMsg and calls msgRead, so onMsgRead depends on curMsg having been set first.
 */
package cn.com.belvotra.map.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.BaseFragment
import cn.com.belvotra.library.extension.StateViewExtension
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.navToSeakCarDetail
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.eventdispatcher.registerStickEvent
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.RetrofitThrowable
import cn.com.belvotra.library.service.NotifiBean
import cn.com.belvotra.library.widget.load.StateView
import cn.com.belvotra.map.R
import cn.com.belvotra.map.adapter.MsgAdapter
import cn.com.belvotra.map.bean.MsgBean
import cn.com.belvotra.map.msg.MsgContract
import cn.com.belvotra.map.msg.MsgPresenter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * A simple [Fragment] subclass.
 * Use the [MsgFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MsgFragment :
    BaseFragment<MsgPresenter>(),
    OnRefreshListener,
    OnLoadMoreListener,
    StateView.OnRetryClickListener,
    BaseRecyclerAdapter.OnItemClickListener,
    MsgContract.View {
    private var param1: String? = null
    private var param2: String? = null
    private var msgAdapter: MsgAdapter? = null
    /**
     * REFRESH and LOADMORE tag each request, and onMsg uses the tag to decide between replacing
     * the list and appending to it.
     */
    private var REFRESH = 0x0
    private val LOADMORE = 0x01
    private var curRefreshType = REFRESH
    /**
     * The page number starts at 1 and is sent as pageNum; if a load-more for page 3 fails, onMsg
     * steps it back to 2.
     */
    private var curPageNum = 1
    /**
     * This list is passed to the adapter's setData on refresh, and load-more appends to it in
     * place before notifying the adapter.
     */
    private var pushMsgList: MutableList<MsgBean.Msg>? = null
    /**
     * The row last tapped; onMsgRead parses its param and marks it read.
     */
    private var curMsg: MsgBean.Msg? = null
    /**
     * Every use goes through a safe call, so state changes are skipped while this is unset.
     */
    var mStateViewExtension: StateViewExtension? = null
    override fun getContentView(): Int {
        return R.layout.fragment_msg
    }

    override fun getPresenter(): MsgPresenter {
        return MsgPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView(view: View) {
        initSmart()
        initRv()
        // autoRefresh runs the layout's refresh listener, which is onRefresh, so page 1 is
        // reloaded.
        registerStickEvent("EVENT_MSG_CLICK_TWO") {
            this@MsgFragment.view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        }
    }

    private fun initSmart() {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(this)
    }

    private fun initRv() {
        view!!.findViewById<RecyclerView>(R.id.rv)
            .layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = MsgAdapter(requireContext()).apply {
            msgAdapter = this
        }
        msgAdapter?.setOnItemClickListener(this)
    }

    override fun initListener() {
    }

    override fun initData() {
        requestNet()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 with REFRESH makes the result replace the list instead of being
        // appended.
        curPageNum = 1
        curRefreshType = REFRESH
        requestNet()
    }

    private fun requestNet() {
        // The empty placeholder is hidden before every request, and onMsg shows it again if the
        // list ends up empty.
        view?.findViewById<View>(R.id.ll_empty_view)?.gone()
        val map: MutableMap<String, String?> = HashMap()
        map["pageNum"] = "" + curPageNum
        mPresenter?.getMsg(map, curRefreshType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // After page 1 has loaded, this asks for page 2.
        curPageNum++
        curRefreshType = LOADMORE
        requestNet()
    }

    override fun onRetry(v: View?) {
        requestNet()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MsgFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MsgFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onItemClick(view: View?, position: Int) {
        // The position indexes pushMsgList, the same list the adapter was given.
        curMsg = pushMsgList!![position]
        // The loading state stays up until onMsgRead sets STATE_FINISH.
        mStateViewExtension?.showStateView(RequestState.STATE_SIMPLE_LOADING)
        val map: MutableMap<String, String?> = HashMap()
        map["id"] = curMsg?.id
        mPresenter?.msgRead(map)
    }

    override fun onMsg(baseData: BaseData<MsgBean>?, e: RetrofitThrowable?, refreshType: Int) {
        // On success, a refresh replaces the list and scrolls to the top; a load-more appends only
        // when both the records and the existing list are non-null.
        if (e!!.requestState === RequestState.STATE_SUCCESS) {
            val records = baseData!!.data.records
            if (refreshType == REFRESH) {
                pushMsgList = records
                view!!.findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
                msgAdapter!!.setData(pushMsgList)
            } else if (refreshType == LOADMORE && records != null) {
                if (pushMsgList != null) {
                    pushMsgList!!.addAll(records)
                    msgAdapter!!.notifyDataSetChanged()
                }
            }
        } else {
            if (refreshType == LOADMORE) {
                // The page is rolled back so that the next load-more requests the failed page
                // again.
                curPageNum--
            }
        }

        // Once any list has loaded, even a failed request shows FINISH so the existing rows stay
        // visible; before that, the error's own state is shown.
        mStateViewExtension?.showStateView(if(pushMsgList != null)  RequestState.STATE_FINISH else e!!.requestState)

        // An empty list overrides the state above with the empty state and the placeholder.
        pushMsgList?.let {
            if (it.size == 0) {
                view?.findViewById<View>(R.id.ll_empty_view)?.visible()
                mStateViewExtension?.showStateView(RequestState.STATE_EMPTY)

            }
        }
        // Both indicators are stopped whatever the outcome, because the same callback serves
        // refresh and load-more.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun onMsgRead(baseData: BaseData<*>?, e: RetrofitThrowable?) {
        // Only code 200 opens a screen; other codes toast the server message, and a null result
        // skips both.
        if (baseData != null && baseData.info != null) {
            if (baseData.info.code == 200) {
                // The message's param is JSON, and its type selects the destination; an unmatched
                // type opens nothing but still marks the row read.
                val bean = GsonUtils.fromJson(curMsg!!.param, NotifiBean::class.java)
                val bundle = Bundle()
                when (bean.type) {
                    "searchCarDetail" -> {
                        // The second argument is "2" when searchCarUser is 1 and "1" otherwise.
                        navToSeakCarDetail(bean.searchCarDetail.id,
                            if (1 == bean.searchCarDetail.searchCarUser) "2" else "1")
                    }
                    "h5" -> {
                        bundle.putString("\u7f51\u9875\u7f51\u5740", bean.h5.url)
                        ARouterUtils.navigation("/map/msg/MsgWebActivity", bundle)
                    }
                    // 跳转车源详情页面
                    "carDetail" -> {
                        bundle.putString("\u8f66\u8f86\u8be6\u60c5ID", bean.carDetail.id)
                        ARouterUtils.navigation("/carshop/CarDetailActivity", bundle)
                    }
                }
                // The row is marked read locally and redrawn without reloading the page.
                curMsg!!.isRead = 1
                msgAdapter!!.notifyDataSetChanged()
            } else {
                ToastUtils.showShort(baseData.info.msg)
            }
        }
        // This clears the loading state started in onItemClick on every path.
        mStateViewExtension?.showStateView(RequestState.STATE_FINISH)
    }
}
