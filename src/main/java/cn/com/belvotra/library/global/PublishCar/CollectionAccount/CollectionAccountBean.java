/*
 * Collection account list reply: the user's role code and its account entries.
 */
package cn.com.belvotra.library.global.PublishCar.CollectionAccount;

import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;

import java.util.List;

public class CollectionAccountBean {
    public int userRoles;
    public List<CollectionAccountItem> list;

}
