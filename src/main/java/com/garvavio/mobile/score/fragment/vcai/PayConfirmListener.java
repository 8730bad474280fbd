/*
 * Confirms GuangChang's pay dialog: it dismisses the dialog, shows the fragment's refresh dialog
 * and sends a DoPayView request for id, whose reply GuangChang.onUploadInfo handles by opening the
 * tip.
 */
package com.garvavio.mobile.score.fragment.vcai;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.network.ApiUrls;

class PayConfirmListener implements DialogInterface.OnClickListener
{

	final GuangChang guangChang;
	final String id;
	PayConfirmListener(GuangChang guangChang,String id)
	{
		this.guangChang=guangChang;
		this.id=id;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		guangChang.showRefreshDialog();
        String url = ApiUrls.getWqInfoKind15Url(id);
        new CachedTextNetworkTask(guangChang, 0, "DoPayView", id, url).execute();
	}
}
