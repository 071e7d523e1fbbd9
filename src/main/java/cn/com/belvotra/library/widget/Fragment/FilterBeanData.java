/*
 * Holds one vehicle model record, used both as a Room table row keyed by modelId and as a
 * Gson-parsed object.
 */
package cn.com.belvotra.library.widget.Fragment;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "FilterBeanData")
public class FilterBeanData {

    /**
     * Gson reads the JSON key "id" into brandId, while Room stores it under the field name.
     */
    @SerializedName("id")
    public String brandId;
    public String brand;
    public String series;
    @PrimaryKey
    @ColumnInfo(name = "modelId")
    @NonNull
    public String modelId;
    public String model;

    public double guidancePrice;
    public double latitude;
    public double longitude;
    public String partyName;
}
