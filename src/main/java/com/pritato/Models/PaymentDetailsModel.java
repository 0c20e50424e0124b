/*
 * Groups the member's three wallet numbers and five bank account fields as text, with getters
 * only.
 */
package com.pritato.Models;

/**
 * The member's saved payment numbers and bank account.
 */
public class PaymentDetailsModel {
    String paytmNum;
    String phonePayNum;
    String googlePayNum;
    String accountHolderName;
    String accountNum;
    /**
     * Kept as text like the rest of the fields; nothing here checks its format, so an empty or
     * missing value passes through unchanged.
     */
    String ifscCode;
    String bankName;
    String branchName;

    public String getPaytmNum() {
        return paytmNum;
    }

    public String getPhonePayNum() {
        return phonePayNum;
    }

    public String getGooglePayNum() {
        return googlePayNum;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }
}
