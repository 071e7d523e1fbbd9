/*
 * Holds search results parsed by Gson. The serialized names map brandName, seriesName and
 * modelName onto shorter fields, and guidancePrice stays 0 when it is absent.
 */
package cn.com.belvotra.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBean {
	public List<SearchResult> list;

	public class SearchResult {
		@SerializedName(value = "brandName")
		public String brand;
		@SerializedName(value = "seriesName")
		public String series;
		@SerializedName(value = "modelName")
		public String model;

		public String seriesId;
		public String modelId;
		public double guidancePrice=0;
	}

}
