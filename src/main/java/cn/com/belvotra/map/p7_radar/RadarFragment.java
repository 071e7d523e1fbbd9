/*
 * A radar screen that reuses SingleImgFragment and adds no members.
 */
package cn.com.belvotra.map.p7_radar;

import cn.com.belvotra.library.singleimg.SingleImgFragment;

public class RadarFragment extends SingleImgFragment {
}
