/*
 * Parcelable creator for League: rebuilds each League through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package com.garvavio.mobile.score.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LeagueCreator implements Parcelable.Creator<League> {
    LeagueCreator() {
    }

    @Override
    public League createFromParcel(Parcel parcel) {
        return new League(parcel);
    }

    @Override
    public League[] newArray(int size) {
        return new League[size];
    }
}
