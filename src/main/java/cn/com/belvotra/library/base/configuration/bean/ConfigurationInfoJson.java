/*
 * Holds one model's guiding price, id, name and list of parameter groups.
 */
package cn.com.belvotra.library.base.configuration.bean;

import java.util.List;

public class ConfigurationInfoJson {
    public String guidingPrice;
    public String modelId;
    public String modelName;
    public List<ConfigurationInfo> itemModel;
}
