/*
 * Bundles five strings, given to the constructor in declaration order; the fields stay publicly
 * writable afterwards, and nothing validates them.
 */
package com.torvedor.bus;

public class ModifyOrderInfo {
    public String mLuqiao,mFuzhu,mOther,mChaoChu,mDriverMark;

    public ModifyOrderInfo(String mLuqiao, String mFuzhu, String mOther, String mChaoChu, String mDriverMark) {
        this.mLuqiao = mLuqiao;
        this.mFuzhu = mFuzhu;
        this.mOther = mOther;
        this.mChaoChu = mChaoChu;
        this.mDriverMark = mDriverMark;
    }
}
