/*
 * Plain data holder for a credit-limit state: amounts, expiries, status and the holder's identity.
 * Its only logic is in the getters for the Float fields, which return a primitive float and turn a
 * missing value into 0. The String fields are returned exactly as set.
 */
package com.zallerex.reader.http.user;

/**
 * @类描述：授信状态
 */
public class CreditLimitState {

    /**
     * The amounts are boxed so an absent value stays null. The float getters below map that null
     * to 0.
     */
    private Float avaiAmt;
    private String cardExpire;
    private String channelId;
    private Float frozenAmt;
    private String idCard;
    private String idType;
    private String limitExpire;
    private String limitStatus;
    private Float lmtAmt;
    private String mobile;
    private String name;
    private String productId;
    private Float tempAmt;
    /**
     * Also a Float, so its getter likewise reports a missing value as 0.
     */
    private Float tempAmtExpire;
    /**
     * Kept as a String, unlike the other amounts, so it is returned as given with no null-to-zero
     * default.
     */
    private String usedAmt;
    private String userId;

    /**
     * Unboxes with a null check, so a missing avaiAmt yields 0 instead of a NullPointerException.
     * Callers therefore cannot tell an absent amount from a zero one.
     */
    public float getAvaiAmt() {
        return avaiAmt == null ? 0 : avaiAmt;
    }

    public void setAvaiAmt(Float avaiAmt) {
        this.avaiAmt = avaiAmt;
    }

    public String getCardExpire() {
        return cardExpire;
    }

    public void setCardExpire(String cardExpire) {
        this.cardExpire = cardExpire;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public float getFrozenAmt() {
        return frozenAmt == null ? 0 : frozenAmt;
    }

    public void setFrozenAmt(Float frozenAmt) {
        this.frozenAmt = frozenAmt;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getLimitExpire() {
        return limitExpire;
    }

    public void setLimitExpire(String limitExpire) {
        this.limitExpire = limitExpire;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public float getLmtAmt() {
        return lmtAmt == null ? 0 : lmtAmt;
    }

    public void setLmtAmt(Float lmtAmt) {
        this.lmtAmt = lmtAmt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getTempAmt() {
        return tempAmt == null ? 0 : tempAmt;
    }

    public void setTempAmt(Float tempAmt) {
        this.tempAmt = tempAmt;
    }

    public float getTempAmtExpire() {
        return tempAmtExpire == null ? 0 : tempAmtExpire;
    }

    public void setTempAmtExpire(Float tempAmtExpire) {
        this.tempAmtExpire = tempAmtExpire;
    }

    public String getUsedAmt() {
        return usedAmt;
    }

    public void setUsedAmt(String usedAmt) {
        this.usedAmt = usedAmt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
