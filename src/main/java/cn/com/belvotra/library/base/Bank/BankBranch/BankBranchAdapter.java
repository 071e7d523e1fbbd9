/*
 * Binds bank branches to rows of a RecyclerView, each showing only the branch name. The base
 * adapter keeps the list in mData and handles click dispatch; the activity replaces the data
 * through setData.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

public class BankBranchAdapter extends BaseRecyclerAdapter<BankBranchBean.BankBranchItem, BaseRecyclerViewHolder> {

    public BankBranchAdapter(Context c) {
        super(c);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.lib_bank_branch_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_bankBranchName;

        public ViewHolder(View view) {
            super(view);
            tv_bankBranchName = view.findViewById(R.id.tv_BankBranchName);

        }

        @Override
        public void resetView(int position) {

        }

        @Override
        public void setData(int position) {
            // The position indexes mData, which the activity fills from the same list it keeps as
            // shownList.
            BankBranchBean.BankBranchItem bankBranchItem = mData.get(position);
            tv_bankBranchName.setText(bankBranchItem.brabank_name);
        }
    }
}
