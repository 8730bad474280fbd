/*
 * Holds a header flag and share text, read from a JSON string or passed between Android components
 * through a Parcel. GetConfigFromStr gives the string to Gson together with the type from
 * ADConfigTypeToken. writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.garvavio.mobile.score.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Json_ADConfig  implements Parcelable {

    public boolean  isShowHeader = true;//是否在头部显示

    public String    shareTitle = "";    //广告显示时，分享标题
    public String    shareContent = "";  //广告显示时，分享内容

    public Json_ADConfig(){
    }

    /**
     * Stores the arguments as given, so a null title or content stays null and replaces the
     * empty-string defaults.
     */
    public Json_ADConfig(boolean    isShowHeader,String shareTitle,String shareContent){
        this.isShowHeader = isShowHeader;
        this.shareTitle =shareTitle;
        this.shareContent =shareContent;
    }

    /**
     * Returns null for a null or empty string and for any exception Gson throws, so every caller
     * must check for null before using the result.
     */
    public static Json_ADConfig GetConfigFromStr(String jsonString) {

        Json_ADConfig cFG = null;

        if (jsonString != null&&!jsonString.equals("")) {
            try {
                Gson gson = new Gson();
                Type listType = new ADConfigTypeToken().getType();
                cFG = gson.fromJson(jsonString, listType);
            } catch (Exception ex) {
                cFG = null;
            }
        }

        return cFG;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0, and the Parcel constructor turns any nonzero
        // byte back into true.
        dest.writeByte(this.isShowHeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
    }

    /**
     * Reads in exactly the order writeToParcel writes: byte, title, content. Adding or reordering
     * a field on only one side shifts every later value.
     */
    protected Json_ADConfig(Parcel in) {
        this.isShowHeader = in.readByte() != 0;
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
    }

    public static final Creator<Json_ADConfig> CREATOR = new ADConfigCreator();
}
