package cn.com.belvotra.library.widget.indexlib.IndexBar.bean;

import cn.com.belvotra.library.widget.indexlib.suspension.ISuspensionInterface;

/**
 * Base of the items shown with LibIndexBar and SuspensionDecoration. getTarget names the text the
 * index letter comes from; LibIndexBar fills baseIndexTag from it (its first letter, upper case,
 * "#" for anything else) unless a subclass returns its own tag. The floating header shows the
 * same tag by default.
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private transient String baseIndexTag;

    /**
     * The text the index letter is taken from.
     */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    @Override
    public String getSuspensionTag() {
        return getBaseIndexTag();
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
