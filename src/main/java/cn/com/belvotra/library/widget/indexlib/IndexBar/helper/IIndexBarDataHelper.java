/*
 * Declares the steps that prepare index-bar list data: converting Chinese text to pinyin with
 * tags, filling tags for pinyin-only data, and sorting source and index data. Each method returns
 * the helper, so calls can be chained.
 */
package cn.com.belvotra.library.widget.indexlib.IndexBar.helper;

import cn.com.belvotra.library.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    /**
     * 用汉字转换成拼音的源数据的转换成
     * 带拼接以及Tag的源数据
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> data);

    /**
     * 仅仅有拼音的数据
     * 填充TAG
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> data);

    /**
     * 用于拿已经即拼音和 Tag 填充好的数据
     * 进行排序
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);

    /**
     * 已经将拼音和 Tag 放进去的 源数据 进行排序
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas);
}
