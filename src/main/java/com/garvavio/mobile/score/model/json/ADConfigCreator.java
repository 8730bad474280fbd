/*
 * Rebuilds Json_ADConfig objects from a Parcel for Android's Parcelable mechanism. Json_ADConfig
 * exposes it as CREATOR, and createFromParcel calls the Parcel constructor, which this class can
 * reach because it sits in the same package.
 */
package com.garvavio.mobile.score.model.json;

import android.os.Parcel;
import android.os.Parcelable;

final class ADConfigCreator implements Parcelable.Creator<Json_ADConfig> {
    @Override
    public Json_ADConfig createFromParcel(Parcel source) {
        return new Json_ADConfig(source);
    }

    @Override
    public Json_ADConfig[] newArray(int size) {
        // The new array holds only null entries, and Android fills it afterwards.
        return new Json_ADConfig[size];
    }
}
