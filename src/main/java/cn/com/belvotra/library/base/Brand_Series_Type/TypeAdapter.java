/*
 * Binds TypeBean.Type items into rows that show the model name and the guidance price, reading
 * items from the base adapter's mData.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;

public class TypeAdapter extends BaseRecyclerAdapter<TypeBean.Type, BaseRecyclerViewHolder> {

    public TypeAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.lib_type_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        private final TextView tv_typeName;
        private final TextView tv_GuidancePrice;

        public ViewHolder(View view) {
            super(view);

            // Both views are found once per holder and kept in final fields, so a rebind only sets
            // text.
            tv_typeName = view.findViewById(R.id.tv_TypeName);
            tv_GuidancePrice = view.findViewById(R.id.tv_GuidancePrice);
        }

        @Override
        public void setData(int position) {
            final TypeBean.Type type = mData.get(position);
            tv_typeName.setText(type.modelName);
            // The double is concatenated as is: 12.5 shows as "12.5万", and 20.0 shows as "20.0万".
            tv_GuidancePrice.setText(type.guidancePrice + "万");
        }

        @Override
        public void resetView(int position) {
        }
    }
}
