/*
 * Gson response shapes for a car-search listing: an outer count plus a list of items.
 * @SerializedName maps each server key onto a Java field with a different name.
 */
package cn.com.belvotra.library.global.SeekCar.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeekCarListBean {
	public int carSearchCount;

	/**
	 * Filled from the JSON key records. Gson leaves it null when that key is absent from the
	 * response.
	 */
	@SerializedName("records")
	public List<SeekCarItem> carSearchList;

	public static class SeekCarItem {
		public int isFeedback;
		public String productTime;
		@SerializedName("carSearchId")
		public String id;
		@SerializedName("interiorColor")
		public String inColor;
		@SerializedName("exteriorColor")
		public String outColor;
		public String feedbackTime;
		public String createTime;
		public String carInformation;
		@SerializedName("guidingPrice")
		public double guidancePrice;
		public String quantity;
		public int isRead;
		public int searchNum;
		public int feedbackNum;
		public String partyName;
		public String city;
		/**
		 * The key invoiceMothod must match the server's spelling exactly, or Gson leaves this
		 * field null.
		 */
		@SerializedName("invoiceMothod")
		public String invoiceType;
		public String mobile;

		public int status;
		/**
		 * Filled from statusDes and kept beside the numeric status field above.
		 */
		@SerializedName("statusDes")
		public String isFeedbackMsg;
	}
}
