/*
 * Contract for items that give an index tag and say whether it stays suspended at the top.
 */
package cn.com.belvotra.library.weight.indexlib.suspension;

public interface ISuspensionInterface {

    /**
     * 悬停索引标签
     */
    String getSuspensionTag();

    /**
     * 是否悬停在顶部
     *
     * @return 是否悬停
     */
    boolean isShowSuspension();
}
