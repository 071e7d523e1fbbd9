/*
 * Lets an item report whether to show a suspension and its tag.
 */
package cn.com.belvotra.library.widget.indexlib.suspension;

/**
 * 是否显示悬浮框
 */
public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
