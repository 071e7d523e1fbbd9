/*
 * Holds a serializable list of parties for a picker; each party carries an id, name, province and
 * city.
 */
package cn.com.belvotra.library.global.login.Provider2B.Provider;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class Provider2BBean implements Serializable {

    public List<Provider2BItem> partyList;

    public class Provider2BItem implements IPickerViewData, Serializable{
        public String id;

        public String name;

        public String province;

        public String city;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
