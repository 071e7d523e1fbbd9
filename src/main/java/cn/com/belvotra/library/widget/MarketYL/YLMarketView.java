/*
 * Shows a five-region market quotation panel (nationwide, east, west, south, north), each region a
 * text and arrow image pair. The constructor inflates the layout and caches the ten views. After
 * that, setData sends each region's value through setView. setView picks the text, text color and
 * arrow from the value's sign. A null quotation, or a value of exactly 0, shows "--" with the
 * arrow hidden.
 */
package cn.com.belvotra.library.widget.MarketYL;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.global.Market.YLMarketData;

public class YLMarketView extends LinearLayout {
    /**
     * Cached in initView before any setView call, because setView reads its colors from here.
     */
    protected Resources mResources;
    public YLMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    //全国
    private TextView tv_country;
    private ImageView iv_country;
    //东
    private TextView tv_east;
    private ImageView iv_east;
    //西
    private TextView tv_west;
    private ImageView iv_west;
    //南
    private TextView tv_south;
    private ImageView iv_south;
    //北
    private TextView tv_north;
    private ImageView iv_north;

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mResources = getResources();
        // Inflating into this view must come first, because initFindViewID looks the child views
        // up by id inside this layout.
        inflate(context, R.layout.lib_market_yl, this);
        initFindViewID();
    }
    private void initFindViewID() {
        tv_country = (TextView) findViewById(R.id.tv_Country);
        iv_country = (ImageView) findViewById(R.id.iv_Country);
        tv_east = (TextView) findViewById(R.id.tv_East);
        iv_east = (ImageView) findViewById(R.id.iv_East);
        tv_west = (TextView) findViewById(R.id.tv_West);
        iv_west = (ImageView) findViewById(R.id.iv_West);
        tv_south = (TextView) findViewById(R.id.tv_South);
        iv_south = (ImageView) findViewById(R.id.iv_South);
        tv_north = (TextView) findViewById(R.id.tv_North);
        iv_north = (ImageView) findViewById(R.id.iv_North);
    }
    /**
     * Call only after construction, since it writes to the views cached in initFindViewID.
     */
    public void setData(YLMarketData.CarQuotation marketData){
        if (marketData == null){
            // Passing 0 sends every region into setView's zero branch, which never reads
            // marketData, so the null quotation is never dereferenced.
            setView(null,0, tv_country,iv_country);
            setView(null, 0,tv_east,iv_east);
            setView(null, 0,tv_west,iv_west);
            setView(null, 0,tv_south,iv_south);
            setView(null, 0,tv_north,iv_north);
        }else{
            setView(marketData, marketData.country, tv_country,iv_country);
            setView(marketData, marketData.east, tv_east,iv_east);
            setView(marketData, marketData.west, tv_west,iv_west);
            setView(marketData, marketData.south, tv_south,iv_south);
            setView(marketData, marketData.north, tv_north,iv_north);
        }
    }

    /**
     * data is compared exactly, so only a true 0 shows "--". Any other value, however small, gets
     * an arrow, a color and its unit suffix.
     */
    private void setView(YLMarketData.CarQuotation marketData,double data, TextView tv,ImageView iv){
        if (data == 0){
            tv.setText("--");
            iv.setVisibility(INVISIBLE);
            tv.setTextColor(mResources.getColor(R.color.lib_666));
        }else if (data < 0){
            // The sign is shown by the down arrow, so the text drops it: -1.5 with unit "%" shows
            // "1.5%".
            double abs = Math.abs(data);
            iv.setImageResource(R.mipmap.map_market_down);
            iv.setVisibility(VISIBLE);
            tv.setTextColor(mResources.getColor(R.color.lib_01AC19));
            tv.setText(abs+marketData.unit);
        }else{
            iv.setImageResource(R.mipmap.map_market_up);
            iv.setVisibility(VISIBLE);
            tv.setTextColor(mResources.getColor(R.color.lib_F92510));
            // The value is joined as a Java double, so 2 shows as "2.0" followed by the unit.
            tv.setText(data+marketData.unit);
        }
    }
}
