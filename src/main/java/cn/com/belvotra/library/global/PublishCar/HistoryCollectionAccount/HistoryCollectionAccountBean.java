/*
 * History of receiving accounts plus the user's role code; Gson reads the JSON list key into
 * lsList.
 */
package cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount;

import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryCollectionAccountBean {

    @SerializedName("list")
    public List<CollectionAccountItem> lsList;
    public int userRoles;

}
