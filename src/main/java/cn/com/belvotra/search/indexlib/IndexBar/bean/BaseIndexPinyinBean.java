package cn.com.belvotra.search.indexlib.IndexBar.bean;

/**
 * Base of the items the index bar sorts (this module's copy of the indexlib bean): a subclass
 * names, through getTarget, the text its index letter is taken from.
 */
public abstract class BaseIndexPinyinBean {

    /**
     * The text the index is built from.
     */
    public abstract String getTarget();
}
