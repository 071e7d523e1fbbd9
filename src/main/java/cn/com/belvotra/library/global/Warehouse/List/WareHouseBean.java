/*
 * Holds the list of storage entries that a warehouse list request returns, each entry with an id,
 * an address, a rent price and a selection flag.
 */
package cn.com.belvotra.library.global.Warehouse.List;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WareHouseBean {

    public List<WareHouseItem> storageList;

    public static class WareHouseItem implements Serializable {

        public String id;
        /**
         * The JSON key locationAddress fills this field instead of address.
         */
        @SerializedName("locationAddress")
        public String address;
        public String price; // 仓租费用
        /**
         * isCheck keeps its default of false after parsing unless the reply carries an isCheck
         * key.
         */
        public boolean isCheck;
    }

}
