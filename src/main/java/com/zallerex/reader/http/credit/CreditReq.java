/*
 * Collects an applicant's address, region names and codes, two contacts with relations, employer,
 * education, marital status, salary and vocation as eighteen public String fields. The constructor
 * takes them in alphabetical order of field name, not in grouping order, so two adjacent String
 * arguments are easy to swap without any compile error.
 */
package com.zallerex.reader.http.credit;

public class CreditReq {

    /**
     * Every argument is stored as given; none is trimmed, validated or defaulted, so a null
     * argument stays null.
     */
    public CreditReq(String address, String area, String areacode, String city, String citycode, String contactMobileOne, String contactMobileTwo, String contactNameOne, String contactNameTwo, String corpName, String education, String marital, String province, String provincecode, String relationOne, String relationTwo, String salaries, String vocation) {
        this.address = address;
        this.area = area;
        this.areacode = areacode;
        this.city = city;
        this.citycode = citycode;
        this.contactMobileOne = contactMobileOne;
        this.contactMobileTwo = contactMobileTwo;
        this.contactNameOne = contactNameOne;
        this.contactNameTwo = contactNameTwo;
        this.corpName = corpName;
        this.education = education;
        this.marital = marital;
        this.province = province;
        this.provincecode = provincecode;
        this.relationOne = relationOne;
        this.relationTwo = relationTwo;
        this.salaries = salaries;
        this.vocation = vocation;
    }

    public String address;
    public String area;
    public String areacode;
    public String city;
    public String citycode;
    public String contactMobileOne;
    public String contactMobileTwo;
    public String contactNameOne;
    public String contactNameTwo;
    public String corpName;
    public String education;
    public String marital;
    public String province;
    public String provincecode;
    public String relationOne;
    public String relationTwo;
    public String salaries;
    public String vocation;
}
