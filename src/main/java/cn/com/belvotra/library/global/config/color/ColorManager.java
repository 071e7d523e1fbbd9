/*
 * Shared singleton that caches the exterior and interior colour lists from the config, the value
 * string of each colour, and a code-to-value map built from IsFours entries. initData loads each
 * colour list once and independently. The IsFours map comes from ConfigManager's own bean, not
 * from the argument, and is refilled on every call. The getters return the cached objects, and
 * getFourName looks codes up in the map.
 */
package cn.com.belvotra.library.global.config.color;

import cn.com.belvotra.library.global.config.main.ConfigBean;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.main.IsFours;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorManager {
    private static final ColorManager instance = new ColorManager();

    private List<ConfigBean.Color> outColor;
    private List<ConfigBean.Color> inColor;
    private ArrayList<String> outColorString = new ArrayList<>();
    private ArrayList<String> inColorString = new ArrayList<>();

    /**
     * Maps the code of each IsFours entry to its value; getFourName reads from here.
     */
    private Map<String, String> isFourMap = new HashMap<>();

    private ColorManager() {

    }

    public static ColorManager getInstance() {
        return instance;
    }

    public void initData(ConfigBean configBean) {
        // Each colour list loads only while its cache is null or empty, so later calls keep the
        // first data.
        if (outColor == null || outColor.size() == 0) {
            outColor = configBean.outColor;
            // A null source iterates an empty list, which leaves outColor null and outColorString
            // empty, so a later call can retry.
            for (ConfigBean.Color color : outColor == null ? new ArrayList<ConfigBean.Color>() : outColor) {
                outColorString.add(color.value);
            }
        }
        if (inColor == null || inColor.size() == 0) {
            inColor = configBean.inColor;
            for (ConfigBean.Color color : inColor == null ? new ArrayList<ConfigBean.Color>() : inColor) {
                inColorString.add(color.value);
            }
        }
        // Rerunning this does not grow the map, because put replaces any entry that has the same
        // code.
        List<IsFours> isFours = ConfigManager.getInstance().getConfigBean().isFours;
        if (isFours != null) {
            for (IsFours isFour : isFours) {
                isFourMap.put(isFour.code, isFour.value);
            }
        }
    }

    /**
     * Null if the config gave no exterior colours.
     */
    public List<ConfigBean.Color> getOutColor() {
        return outColor;
    }

    public List<ConfigBean.Color> getInColor() {
        return inColor;
    }

    public ArrayList<String> getInColorString() {
        return inColorString;
    }

    public ArrayList<String> getOutColorString() {
        return outColorString;
    }

    /**
     * Returns null for an unknown code or before initData has run.
     */
    public String getFourName(String code) {
        return isFourMap.get(code);
    }
}
