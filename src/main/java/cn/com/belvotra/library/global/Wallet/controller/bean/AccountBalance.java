/*
 * Plain data holder that carries two parallel account records side by side, one under the pc
 * prefix and one under the pe prefix, each with an id, account id, numeric balance, user type,
 * bank account and account name. Every field has a getter and setter that read or write it
 * directly with no checks, so nulls and any double value pass through unchanged.
 */
package cn.com.belvotra.library.global.Wallet.controller.bean;

/**
 * The pc and pe groups are independent: setting a field in one group never touches the other, so
 * callers must fill both groups themselves when both are needed.
 */
public class AccountBalance {
    private String pcLianlianId;
    private String pcAccountId;
    private String peAccountId;
    /**
     * Balances default to 0.0 when never set, so a zero here cannot tell an empty account from a
     * value that was never filled; the string fields default to null instead.
     */
    private double pcAccountBalance;
    private double peAccountBalance;
    private String pcUserType;
    private String peUserType;
    private String peLianlianId;
    private String pcBankAccount;//银行卡户账
    private String peBankAccount;//银行卡户账

    private String pcAccountName;//银行卡用户名
    private String peAccountName;//银行卡用户名

    public String getPcLianlianId() {
        return pcLianlianId;
    }

    public void setPcLianlianId(String pcLianlianId) {
        this.pcLianlianId = pcLianlianId;
    }

    public String getPcAccountId() {
        return pcAccountId;
    }

    public void setPcAccountId(String pcAccountId) {
        this.pcAccountId = pcAccountId;
    }

    public String getPeAccountId() {
        return peAccountId;
    }

    public void setPeAccountId(String peAccountId) {
        this.peAccountId = peAccountId;
    }

    public double getPcAccountBalance() {
        return pcAccountBalance;
    }

    public void setPcAccountBalance(double pcAccountBalance) {
        this.pcAccountBalance = pcAccountBalance;
    }

    public double getPeAccountBalance() {
        return peAccountBalance;
    }

    public void setPeAccountBalance(double peAccountBalance) {
        this.peAccountBalance = peAccountBalance;
    }

    public String getPcUserType() {
        return pcUserType;
    }

    public void setPcUserType(String pcUserType) {
        this.pcUserType = pcUserType;
    }

    public String getPeUserType() {
        return peUserType;
    }

    public void setPeUserType(String peUserType) {
        this.peUserType = peUserType;
    }

    public String getPeLianlianId() {
        return peLianlianId;
    }

    public void setPeLianlianId(String peLianlianId) {
        this.peLianlianId = peLianlianId;
    }

    public String getPcBankAccount() {
        return pcBankAccount;
    }

    public void setPcBankAccount(String pcBankAccount) {
        this.pcBankAccount = pcBankAccount;
    }

    public String getPeBankAccount() {
        return peBankAccount;
    }

    public void setPeBankAccount(String peBankAccount) {
        this.peBankAccount = peBankAccount;
    }

    public String getPcAccountName() {
        return pcAccountName;
    }

    public void setPcAccountName(String pcAccountName) {
        this.pcAccountName = pcAccountName;
    }

    public String getPeAccountName() {
        return peAccountName;
    }

    public void setPeAccountName(String peAccountName) {
        this.peAccountName = peAccountName;
    }
}
