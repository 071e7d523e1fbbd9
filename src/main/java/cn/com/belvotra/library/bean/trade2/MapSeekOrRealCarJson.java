/*
 * Search result holding a long radius, an int type and a list of BrotherBean entries.
 */
package cn.com.belvotra.library.bean.trade2;

import java.util.List;

public class MapSeekOrRealCarJson {

  public long radius;
  public  int type;
  public  List<BrotherBean> list;

}
