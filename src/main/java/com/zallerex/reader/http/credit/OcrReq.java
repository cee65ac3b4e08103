/*
 * Holds idCardNo, inputName and ocrNo in public fields; ocrNo shares its name with the value that
 * CardResp exposes.
 */
package com.zallerex.reader.http.credit;

public class OcrReq {

    public OcrReq(String idCardNo, String inputName, String ocrNo) {
        this.idCardNo = idCardNo;
        this.inputName = inputName;
        this.ocrNo = ocrNo;
    }

    public String idCardNo;
    public String inputName;
    public String ocrNo;
}
