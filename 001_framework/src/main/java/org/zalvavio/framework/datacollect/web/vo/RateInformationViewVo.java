/*
 * Holds five counters as boxed Integer properties for display, each read and written independently
 * of the others.
 */
package org.zalvavio.framework.datacollect.web.vo;

public class RateInformationViewVo {
    /**
     * The fields default to null rather than 0, so a counter that was never set comes back as
     * null. Auto-unboxing it into an int then throws NullPointerException, so set all five or
     * guard the reads.
     */
    private Integer allAddCnt;
    private Integer noComTCnt;
    private Integer noWriteCnt;
    private Integer passCnt;

    private Integer waitReview;

    public Integer getAllAddCnt() {
        return allAddCnt;
    }

    public void setAllAddCnt(Integer allAddCnt) {
        this.allAddCnt = allAddCnt;
    }

    public Integer getNoComTCnt() {
        return noComTCnt;
    }

    public void setNoComTCnt(Integer noComTCnt) {
        this.noComTCnt = noComTCnt;
    }

    public Integer getNoWriteCnt() {
        return noWriteCnt;
    }

    public void setNoWriteCnt(Integer noWriteCnt) {
        this.noWriteCnt = noWriteCnt;
    }

    public Integer getPassCnt() {
        return passCnt;
    }

    public void setPassCnt(Integer passCnt) {
        this.passCnt = passCnt;
    }

    public Integer getWaitReview() {
        return waitReview;
    }

    public void setWaitReview(Integer waitReview) {
        this.waitReview = waitReview;
    }

}
