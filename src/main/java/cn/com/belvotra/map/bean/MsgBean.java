/*
 * Payload of getMsg: a records list of Msg entries, each filled by Gson using the field names
 * exactly as declared.
 */
package cn.com.belvotra.map.bean;

import java.util.List;

public class MsgBean {
    public List<Msg> records;

    public class Msg {
        public String content;
        public String createTme;
        public String id;
        public String title;
        public String userId;
        public String param;
        public int isRead;
        public int method;
        public int status;
    }
}
