/*
 * Shared singleton that caches the value string of each item in the config's arDisplacement list.
 * initData fills the cache once, and getEmissionStandardList returns the cached strings for
 * display.
 */
package cn.com.belvotra.library.global.config.EmissionStandard;

import cn.com.belvotra.library.global.config.main.ConfigBean;

import java.util.ArrayList;
import java.util.List;

public class EmissionStandardManager {
    private static final EmissionStandardManager instance = new EmissionStandardManager();

    private List<ConfigBean.Item> list;
    private ArrayList<String> emissionStandardList = new ArrayList<>();

    private EmissionStandardManager() {

    }

    public static EmissionStandardManager getInstance() {
        return instance;
    }

    public void initData(ConfigBean configBean) {
        // Loads only while nothing is cached, so a later call with a new ConfigBean keeps the
        // first data; a null or empty source leaves loading open for a later call.
        if (this.list == null || this.list.size() == 0) {
            list = configBean.arDisplacement;
            if (list == null) {
                return;
            }
            for (ConfigBean.Item docType : list) {
                emissionStandardList.add(docType.value);
            }

        }
    }

    /**
     * Returns the cached list itself, which stays empty until initData has loaded items.
     */
    public ArrayList<String> getEmissionStandardList() {
        return emissionStandardList;
    }
}
