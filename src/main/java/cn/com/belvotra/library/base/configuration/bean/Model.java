/*
 * Plain data holder of three public string fields and no behaviour.
 */
package cn.com.belvotra.library.base.configuration.bean;

//    modelId：车款ID
//    modelName：车款名称
//    guidancePrice：车款指导价
public class Model {
    public String guidancePrice;
    public String modelId;
    public String modelName;
}
