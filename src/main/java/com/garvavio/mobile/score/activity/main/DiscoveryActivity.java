/*
 * Builds a pull-to-refresh discovery screen from ad entries. It has list rows that group ads by
 * the configured count per row, a container of H5 entries and a container of two-per-row half ads.
 * onRefresh calls c_, which starts a server config fetch through a ServerConfigLoader bound to
 * this activity. onAccountChanged rebuilds both containers and refills the list items the adapter
 * was given at construction. Session changes redraw the adapter, and notifyObject opens the help
 * screen for one action.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.adapter.DiscoveryAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.ServerConfigLoader;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ItemArray;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends BaseActivity implements ObjectCallback, com.handmark.pulltorefresh.library.k
{
    PullToRefreshListView listView;
    DiscoveryAdapter adapter;
    TextView titleView;
    /**
     * The adapter receives this same list in onCreate, so onAccountChanged can clear and refill it
     * without building a new adapter.
     */
    List<ItemArray> items = new ArrayList<ItemArray>();
    /**
     * This initializer runs before onCreate; onCreate reads the config again before handing it to
     * the adapter.
     */
    Json_Config config = getAppConfig();
    LinearLayout h5Container, appContainer;
    Button notifyButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discovery);
        listView = (PullToRefreshListView)findViewById(R.id.listView);
        notifyButton = (Button)findViewById(R.id.btn_notify);
        titleView = (TextView)findViewById(R.id.tv_title);
        h5Container = (LinearLayout)findViewById(R.id.line_h5);
        appContainer = (LinearLayout)findViewById(R.id.line_app);

        // The config is read again before the adapter is built, because the adapter receives
        // this.config when it is constructed.
        config = getAppConfig();
        int screenWidth = DisplaySizes.getScreenWidth(this);
        adapter = new DiscoveryAdapter(this.items, this.config, screenWidth, this, this,
                this, this);

        // Passes the adapter, this activity and the extra-mode flag from ClientSettings to the
        // list.
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());

        listView.ᴵ();
    }

    @Override
    public void refreshLanguage()
    {
        titleView.setText(getResString(R.string.discovery));
    }

    @Override
    public void onRefresh()
    {
        // c_ does not read its argument, so the empty string has no effect.
        c_("");
    }

    @Override
    public void onAccountChanged()
    {
        // The H5 entries and the half-ad container are rebuilt on every load, before the list
        // items are replaced.
        populateH5Entries();
        populateHalfAds();
        items.clear();

        // This leading item goes in before any ad row, so items is never empty when the list is
        // told whether it has content.
        items.add(new ItemArray(2));
        // Each row holds adNum slots. Example with 5 ads and adNum 2: rows hold ads 0–1, 2–3, then
        // ad 4 and a null slot.
        int adNum = this.config.disConfig.adNum;
        List<AdEntry> adEntries = AdEntry.loadAds(29);
        int index = 0;
        // Group the ads into rows of adNum entries, padding the last row with null
        while (index < adEntries.size())
        {
            AdEntry[] adArr = new AdEntry[adNum];
            for (int len = 0; len < adArr.length; len++)
            {
                adArr[len] = adEntries.size() > index + len ? adEntries.get(index + len) : null;
            }
            items.add(new ItemArray(5, adArr));
            index += adNum;
        }
        listView.ʽ(true, items.size() > 0);
    }

    private void populateH5Entries()
    {
        // Old rows are removed first so repeated loads do not stack duplicate H5 views.
        h5Container.removeAllViews();
        List<AdEntry> h5s = AdEntry.loadAds(31);
        for (int i = 0; i < h5s.size(); i++)
        {
            AdEntry entry = h5s.get(i);
            View view = View.inflate(this, R.layout.discovery_h5, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.img_icon);
            TextView titleText = (TextView)view.findViewById(R.id.tv_title);
            TextView descText = (TextView)view.findViewById(R.id.tv_desc);

            // The icon is loaded only for an entry with a non-empty name; the entry's index i goes
            // to the loader with a 25dp size.
            if (!"".equals(entry.getName()))
            {
                CommonUtils.loadImageWithSize(imageView, entry.getName(), i, 0, CommonUtils.dpToPx(this, 25.0F));
                imageView.setVisibility(View.VISIBLE);
            }
            else
            {
                imageView.setVisibility(View.GONE);
            }

            // The title comes from getExtra and the description from getUrl, as the half-ad rows
            // below also do.
            titleText.setText(entry.getExtra());
            descText.setText(entry.getUrl());
            view.setOnClickListener(new DiscoveryClickListener1(this, entry));
            h5Container.addView(view);
        }
    }

    // Fills the app container with two ads per row
    private void populateHalfAds()
    {
        // When this mark is present the container is hidden and returns early, so its previous
        // views stay in place but out of sight.
        if (AdEntry.hasAdMark(34))
        {
            appContainer.setVisibility(View.GONE);
            return;
        }
        else
        {
            appContainer.setVisibility(View.VISIBLE);
        }

        appContainer.removeAllViews();
        List<AdEntry> adEntries = AdEntry.loadAds(27);
        // i advances two ads per row, while styleIndex advances once per row and goes to the
        // placeholder loader.
        int i = 0, styleIndex =0;
        while (i < adEntries.size())
        {
            AdEntry adLeft = adEntries.get(i);
            // With an odd count the last row has no right ad, so that half is set INVISIBLE and
            // still takes its layout space.
            AdEntry adRight = (i + 1 < adEntries.size()) ? adEntries.get(i + 1) : null;
            View view = View.inflate(this, R.layout.item_discovery_halfad, null);
            View leftSub = view.findViewById(R.id.sub_left);
            View rightSub = view.findViewById(R.id.sub_right);
            ImageView leftApp = (ImageView)leftSub.findViewById(R.id.img_app);
            TextView leftName = (TextView)leftSub.findViewById(R.id.tv_name);
            TextView leftDes = (TextView)leftSub.findViewById(R.id.tv_desc);
            Button btnLeft = (Button)leftSub.findViewById(R.id.btn_in);
            ImageView rightApp = (ImageView)rightSub.findViewById(R.id.img_app);
            TextView rightName = (TextView)rightSub.findViewById(R.id.tv_name);
            TextView rightDes = (TextView)rightSub.findViewById(R.id.tv_desc);
            Button btnRight = (Button)rightSub.findViewById(R.id.btn_in);

            if (adLeft != null)
            {
                leftSub.setVisibility(View.VISIBLE);
                CommonUtils.loadImageWithPlaceholder(leftApp, adLeft.getName(), styleIndex);

                // The link URL value is used as the name colour hex; an empty one falls back to
                // black before the name is wrapped and parsed as HTML.
                String hex = adLeft.getLinkUrl();
                if (hex.equals(""))
                    hex = HtmlColors.getColorHex(HtmlColors.ResultColor.black);
                leftName.setText(Html.fromHtml(
                        HtmlColors.wrapWithHex(hex, adLeft.getExtra())));
                leftDes.setText(adLeft.getUrl());
            }
            else
            {
                leftSub.setVisibility(View.INVISIBLE);
            }

            if (adRight != null)
            {
                rightSub.setVisibility(View.VISIBLE);
                CommonUtils.loadImageWithPlaceholder(rightApp, adRight.getName(), styleIndex);

                String hex = adRight.getLinkUrl();
                if (hex.equals(""))
                    hex = HtmlColors.getColorHex(HtmlColors.ResultColor.black);
                rightName.setText(Html.fromHtml(HtmlColors.wrapWithHex(hex, adRight.getExtra())));
                rightDes.setText(adRight.getUrl());
            }
            else
            {
                rightSub.setVisibility(View.INVISIBLE);
            }

            // The listeners are attached even when an ad is missing, so the right-side listeners
            // receive null on a half-filled row.
            btnLeft.setOnClickListener(new DiscoveryClickListener2(this, adLeft));
            leftSub.setOnClickListener(new DiscoveryClickListener3(this, adLeft));
            btnRight.setOnClickListener(new DiscoveryClickListener4(this, adRight));
            rightSub.setOnClickListener(new DiscoveryClickListener5(this, adRight));
            appContainer.addView(view);
            i += 2;
            styleIndex++;
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event)
    {
        super.onSessionChanged(event);
        // The adapter is null until onCreate builds it, so a session event before that only runs
        // the base handling.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void c_(String param)
    {
        // A new loader is created on each call and asked to fetch with false as its flag.
        ServerConfigLoader loader = new ServerConfigLoader(this);
        loader.fetchServerConfig(false);
    }

    @Override
    public void notifyObject(Object result, String action, String param)
    {
        Intent intent;
        // Only the "shengming" action is handled; it opens HelpActivity with kind "15", and any
        // other action is ignored.
        if (action.equals("shengming"))
        {
            intent = new Intent();
            intent.setClass(this, HelpActivity.class);
            intent.putExtra("kind", "15");
            startActivity(intent);
        }
    }
}
