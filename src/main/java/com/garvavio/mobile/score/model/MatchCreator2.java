package com.garvavio.mobile.score.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MatchCreator2 implements Parcelable.Creator {
    /**
     * <p/>
     * Used to re-create an Zq_Match if one has been parcelled.
     */
    @Override
    public Zq_Match createFromParcel(Parcel in) {
        // Zq_Match(Parcel) must read values in the same order they were written to the parcel.
        return new Zq_Match(in);
    }

    /**
     * <p/>
     * Array method form of constructor.
     */
    @Override
    public Zq_Match[] newArray(int size) {
        return new Zq_Match[size];
    }
}
