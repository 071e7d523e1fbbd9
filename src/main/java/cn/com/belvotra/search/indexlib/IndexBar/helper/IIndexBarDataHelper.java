/*
 * Contract for preparing index-bar data. Each method takes the bean list and returns an
 * IIndexBarDataHelper, so the steps can be chained in one expression.
 */
package cn.com.belvotra.search.indexlib.IndexBar.helper;

import cn.com.belvotra.search.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Description:索引数据处理接口
 * 1.用户数据 转换drawable数据
 * 2.drawable数据加头部索引字母排序
 * 3.数据源按字母排序
 */
public interface IIndexBarDataHelper {

    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    /**
     * Unlike the other steps, this one also receives a list of header strings along with the
     * beans.
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> mHeaderDatas);
}
