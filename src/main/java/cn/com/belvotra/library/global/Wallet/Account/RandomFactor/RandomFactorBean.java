/*
 * Holds the random factor response; Gson maps the JSON keys randomKey, randomValue and
 * rsaPublicContent onto the snake_case fields, while license keeps its own name.
 */
package cn.com.belvotra.library.global.Wallet.Account.RandomFactor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RandomFactorBean implements Serializable{

    public String license;// 加密基础数据
    @SerializedName("randomKey")
    public String random_key;// 临时token
    @SerializedName("randomValue")
    public String random_value;
    @SerializedName("rsaPublicContent")
    public String rsa_public_content;
}
