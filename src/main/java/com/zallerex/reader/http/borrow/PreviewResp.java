/*
 * Holds a preview's totals plus a list of per-term PlanItem rows. Every numeric field is boxed so
 * it may stay unset, and each getter turns null into 0 or 0f, while getTermList turns a null list
 * into a new empty one. Date-like values stay as raw strings and are never parsed here. PlanItem
 * repeats the same null-to-zero pattern for a single term.
 */
package com.zallerex.reader.http.borrow;

import java.util.ArrayList;
import java.util.List;

public class PreviewResp {
    private Integer cycleDay;
    private String expireDate;
    private Float interest;
    private String lendingDate;
    private Float loanPrin;
    private Float loanServFee;
    private Integer loanTerm;
    private Float schdAmt;
    /**
     * May be null until setTermList is called; only the getter substitutes an empty list, and the
     * field itself is left null.
     */
    private List<PlanItem> termList;

    /**
     * A missing cycleDay reads as 0, the same as an explicit 0.
     */
    public int getCycleDay() {
        return cycleDay==null ?0 :cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public float getInterest() {
        return interest==null?0f:interest;
    }

    public void setInterest(Float interest) {
        this.interest = interest;
    }

    public String getLendingDate() {
        return lendingDate;
    }

    public void setLendingDate(String lendingDate) {
        this.lendingDate = lendingDate;
    }

    public float getLoanPrin() {
        return loanPrin==null?0f:loanPrin;
    }

    public void setLoanPrin(Float loanPrin) {
        this.loanPrin = loanPrin;
    }

    public float getLoanServFee() {
        return loanServFee==null?0f:loanServFee;
    }

    public void setLoanServFee(Float loanServFee) {
        this.loanServFee = loanServFee;
    }

    public int getLoanTerm() {
        return loanTerm==null?0:loanTerm;
    }

    public void setLoanTerm(Integer loanTerm) {
        this.loanTerm = loanTerm;
    }

    public float getSchdAmt() {
        return schdAmt==null?0f:schdAmt;
    }

    public void setSchdAmt(Float schdAmt) {
        this.schdAmt = schdAmt;
    }

    /**
     * On null, returns a fresh empty ArrayList on each call, so adding to it changes nothing
     * stored here. Once set, the stored list itself is returned, so changes made to it show up in
     * this object.
     */
    public List<PlanItem> getTermList() {
        return termList==null?new ArrayList<>(0):termList;
    }

    public void setTermList(List<PlanItem> termList) {
        this.termList = termList;
    }

    /**
     * One term of the plan; termNo reads 0 when unset, so a missing term number cannot be told
     * from a literal 0.
     */
    public static class PlanItem {
        private String interestEndDate;
        private String interestStartDate;
        private Float schdAmt;
        private Float schdInt;
        private Float schdPrin;
        private Float schdTermServFee;
        private Integer termNo;

        public String getInterestEndDate() {
            return interestEndDate;
        }

        public void setInterestEndDate(String interestEndDate) {
            this.interestEndDate = interestEndDate;
        }

        public String getInterestStartDate() {
            return interestStartDate;
        }

        public void setInterestStartDate(String interestStartDate) {
            this.interestStartDate = interestStartDate;
        }

        /**
         * Like the other amount getters below, null becomes 0f rather than an exception.
         */
        public float getSchdAmt() {
            return schdAmt==null?0f:schdAmt;
        }

        public void setSchdAmt(Float schdAmt) {
            this.schdAmt = schdAmt;
        }

        public float getSchdInt() {
            return schdInt==null?0f:schdInt;
        }

        public void setSchdInt(Float schdInt) {
            this.schdInt = schdInt;
        }

        public float getSchdPrin() {
            return schdPrin==null?0f:schdPrin;
        }

        public void setSchdPrin(Float schdPrin) {
            this.schdPrin = schdPrin;
        }

        public float getSchdTermServFee() {
            return schdTermServFee==null?0f:schdTermServFee;
        }

        public void setSchdTermServFee(Float schdTermServFee) {
            this.schdTermServFee = schdTermServFee;
        }

        public int getTermNo() {
            return termNo==null?0:termNo;
        }

        public void setTermNo(Integer termNo) {
            this.termNo = termNo;
        }
    }
}
