/*
 * Forwards a click to the owning adapter's listener through notifyFlag, passing the airplay
 * event's Url and its AlwaysClickabled value so that listener decides what follows.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.json.Json_Event;

class AirplayClickListener implements View.OnClickListener {
    final FenxiAdapter2 owner;
    final Json_Event.EventAirplay airplay;

    AirplayClickListener(FenxiAdapter2 owner, Json_Event.EventAirplay airplay) {
        this.owner = owner;
        this.airplay = airplay;
    }

    @Override
    public void onClick(View v) {
        owner.listener.notifyFlag(airplay.Url, airplay.AlwaysClickabled);
    }
}
