/*
 * Callbacks a tab receives when it becomes selected or stops being selected.
 */
package cn.com.belvotra.library.widget.tabbar;

public interface ITab {

    void onSelect();

    void onUnSelect();
}
