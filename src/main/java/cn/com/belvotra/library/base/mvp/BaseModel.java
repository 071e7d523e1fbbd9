package cn.com.belvotra.library.base.mvp;

/**
 * @Description MVP基础Model接口
 */
public interface BaseModel {
}
