/*
 * Holds one vitamin's number, title, icon URL, colour string, definition text and where it is
 * found. VitaminsActivity fills it from JSON, and vitamineAdapter draws a row from it. It
 * implements Parcelable so an Intent can carry it to DetailActivity.
 */
package com.lorvatra;

import android.os.Parcel;
import android.os.Parcelable;

public class vitamine implements Parcelable {
    private int mDkey;
    private String mTitle;
    private String mIconUrl;
    /**
     * Handed to Color.parseColor in both the row and the detail screen, so it must be a colour
     * string Android can parse.
     */
    private String mBackgColor;
    private String mDefenitions;
    private String mFound;

    public vitamine(int mDkey, String mTitle, String mIconUrl, String mBackgColor, String mDefenitions,String mFound) {
        this.mDkey = mDkey;
        this.mTitle = mTitle;
        this.mIconUrl = mIconUrl;
        this.mBackgColor = mBackgColor;
        this.mDefenitions = mDefenitions;
        this.mFound = mFound;
    }

    public vitamine() {
    }

    public int getmDkey() {
        return mDkey;
    }

    public void setmDkey(int mDkey) {
        this.mDkey = mDkey;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmBackgColor() {
        return mBackgColor;
    }

    public void setmBackgColor(String mBackgColor) {
        this.mBackgColor = mBackgColor;
    }

    public String getmDefenitions() {
        return mDefenitions;
    }

    public void setmDefenitions(String mDefenitions) {
        this.mDefenitions = mDefenitions;
    }

    public String getmFound() {
        return mFound;
    }

    public void setmFound(String mFound) {
        this.mFound = mFound;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, an int then five strings;
     * adding a field means putting it at the same position in both methods.
     */
    protected vitamine(Parcel in) {
        mDkey = in.readInt();
        mTitle = in.readString();
        mIconUrl = in.readString();
        mBackgColor = in.readString();
        mDefenitions = in.readString();
        mFound = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDkey);
        dest.writeString(mTitle);
        dest.writeString(mIconUrl);
        dest.writeString(mBackgColor);
        dest.writeString(mDefenitions);
        dest.writeString(mFound);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unpacking the extra; createFromParcel
     * rebuilds an item through the Parcel constructor.
     */
    public static final Creator<vitamine> CREATOR = new Creator<vitamine>() {
        @Override
        public vitamine createFromParcel(Parcel in) {
            return new vitamine(in);
        }

        @Override
        public vitamine[] newArray(int size) {
            return new vitamine[size];
        }
    };
}
