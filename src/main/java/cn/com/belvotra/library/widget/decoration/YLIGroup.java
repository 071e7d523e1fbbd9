/*
 * Gives each item's group name, compared between neighbouring rows to find headers.
 */
package cn.com.belvotra.library.widget.decoration;

public interface YLIGroup {
    String getGroupName();
}
