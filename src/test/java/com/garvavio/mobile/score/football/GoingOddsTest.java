package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.Zq_GoingOddsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The going button opens the in-play odds, which a user without the right sees behind the pay wall. */
public class GoingOddsTest extends FootballScreens {

    @Test
    public void goingOddsAskForPayment() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_going).performClick();
        Activity going = host.launch(host.nextStarted()).get();
        assertTrue(going instanceof Zq_GoingOddsActivity);
        host.run(2000);

        List<LocalServer.Request> sent = host.server.find("/userdone.aspx");
        assertEquals(host.server.requests.toString(), "21", sent.get(0).params.get("kind"));
        assertEquals("走地赔率需支付球币", ((TextView) going.findViewById(R.id.tv_msg_pay)).getText().toString());
        assertEquals(View.VISIBLE, going.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, going.findViewById(R.id.listView).getVisibility());

        going.findViewById(R.id.btn_pay).performClick();
        List<String> dialog = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("确定支付10球币？"));
    }
}
