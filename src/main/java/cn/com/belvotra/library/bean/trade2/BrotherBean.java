package cn.com.belvotra.library.bean.trade2;

import java.io.Serializable;

/**
 * A peer (brother) dealer shown on the map at its point; opening it passes the bean to BrotherFragment, which
 * shows shortName and loads the brands of the dealer with this id.
 */
public class BrotherBean implements Serializable {

    public String id;//车商(监管方)id
    public String shortName;//车商简称
    public double latitude;
    public double longitude;
}
