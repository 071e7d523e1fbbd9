package cn.com.belvotra.library.global.Wallet.controller;

/**
 * Data of one wallet payment kept by PayViewModel: the random key of the random factor request,
 * which must travel with the password encrypted against it.
 */
public class PayMoneyData {

    private String randomKey;

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }
}
