/*
 * Holds the id card number, ocrNo and real name as strings with getters and setters; all three
 * read null until set.
 */
package com.zallerex.reader.http.credit;

public class CardResp {
    private String idCardNum;
    /**
     * ocrNo has the same name as the field that OcrReq sends along with an id number and a name.
     */
    private String ocrNo;
    private String realName;

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getOcrNo() {
        return ocrNo;
    }

    public void setOcrNo(String ocrNo) {
        this.ocrNo = ocrNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
