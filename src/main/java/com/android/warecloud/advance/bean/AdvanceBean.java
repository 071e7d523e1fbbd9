package com.android.warecloud.advance.bean;

public class AdvanceBean {
	public Advance carSource;

	/**
	 * Non-static inner class, so each Advance belongs to an AdvanceBean instance.
	 */
	public class Advance{
		public String lifting;//升起
		public String yxjPrice;//当前小间价
		public String guidancePrice;//指导价
		public String discount;//优惠降
		public String price;//当前价
		public String model;//车型
		public String series;//车系
		public String brand;//品牌
		public String sourceId;//车源ID
	}

}
