/*
 * Holds one tip parsed by HealthyTipsActivity: the DKEY number, the tip text and the icon URL, set
 * one by one after the no-argument constructor. Fields stay null or 0 until set.
 */
package com.lorvatra;

public class healthyTips {

    private int mDkey;
    private String mTip;
    private String mIconUrl;

    public healthyTips(int mDkey, String mTip, String mIconUrl) {
        this.mDkey = mDkey;
        this.mTip = mTip;
        this.mIconUrl = mIconUrl;
    }

    public healthyTips() {
    }

    public int getmDkey() {
        return mDkey;
    }

    public void setmDkey(int mDkey) {
        this.mDkey = mDkey;
    }

    public String getmTip() {
        return mTip;
    }

    public void setmTip(String mTip) {
        this.mTip = mTip;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }
}
