package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.StringPair2;

class CompanyClickListener implements View.OnClickListener {
    final FenxiCompanyAdapter adapter;
    final StringPair2 item;

    CompanyClickListener(FenxiCompanyAdapter adapter, StringPair2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Sends the company key along with the selected odds tab of the adapter's data source.
        adapter.listener.notifyCount(item.getKey(), adapter.dataSource.getSelectedTab());
    }
}
