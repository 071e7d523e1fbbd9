/*
 * Supplies the name the divider decoration compares between adjacent items; empty means none.
 */
package cn.com.belvotra.library.weight.decoration;

public interface YLIGroup {
    
    String getGroupName();
    
}
