/*
 * Wraps the records list of news items that getNews returns.
 */
package cn.com.belvotra.map.bean;

import java.util.List;

public class NewsBeanJson {
    public List<NewsBean> records;
}
