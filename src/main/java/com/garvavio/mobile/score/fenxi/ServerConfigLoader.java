/*
 * Fetches server configuration through a chain of network requests and announces each stage with a
 * broadcast. fetchServerConfig requests the text config tagged "GSC". Its reply is stored and
 * parsed, the clock is synced, and then the app config ("GAC") and the binary data config ("GDC")
 * are requested from URLs taken from the parsed config parts. The tag given to each task comes
 * back in onUploadInfo or onUploadData and routes the reply. Static flags on ScoreApplication mark
 * stages as done, so later calls skip stages already loaded.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;
import android.content.Intent;

import com.garvavio.mobile.score.analysislanguage.ServerConfig;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.SerializationUtil;
import com.garvavio.mobile.score.network.ApiUrls;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 取服务器配置
 */
public class ServerConfigLoader implements UploadInfoCallback, UploadCallback {
	Context context;

	public ServerConfigLoader(Context context) {
		this.context = context;
	}

	// 取服务器配置
	public void fetchServerConfig(boolean show) {
		// Once a config has been applied in this process, the request is skipped and listeners are
		// notified again with the given show flag.
		if (ScoreApplication.isNotifyPending) {
			broadcastUpdate(show);
		} else {
			String url = ApiUrls.getServerTimeUrl();
			CachedTextNetworkTask2 task = new CachedTextNetworkTask2(this, 0,
					"GSC", show ? "1" : "0", url);
			task.execute();
		}
	}

	// 处理服务器配置
	private void applyServerConfig(String result, boolean show) {
		if (CommonUtils.isValidResponse(result)) {
			ScoreApplication.putSharedString(
					context, "Key_Server_Config", result);

			ScoreApplication.isNotifyPending = true;
			ScoreApplication.parseConfig(result);
			// parseConfig must run first because it fills configParts, which the time sync and
			// both follow-up URLs read. The time is synced only when item 0 passes isDateTime14.
			if (DateUtil.isDateTime14(ScoreApplication.configParts[0])) {
				// 同步服务器时间
				ClientSettings.syncServerTime(ScoreApplication.configParts[0]);
			}
			fetchAppConfig();

			// Item 36 is saved so that a later fetchDataConfig, run before any config is parsed in
			// the process, can still find the data config URL.
			String url = CommonUtils.getArrayItem(ScoreApplication.configParts,
					36);
			ScoreApplication.putSharedString(
					context,
					"2017041702", url);

			fetchDataConfig();
		}
		// Broadcasts whether or not the reply was valid.
		broadcastUpdate(show);
	}

	public void fetchAppConfig() {
		if (ScoreApplication.isRefreshing) {
			broadcastUpdate(false);
		} else {
			String url = CommonUtils.getArrayItem(ScoreApplication.configParts,
					35);
			// An empty item 35 means no app config request is made.
			if (!url.equals("")) {
				CachedTextNetworkTask2 task2 = new CachedTextNetworkTask2(this,
						0, "GAC", "", url);
				task2.execute();
			}
		}
	}

	/**
	 * On a valid reply the text is persisted and exposed in serverConfig. isRefreshing then makes
	 * later fetchAppConfig calls only rebroadcast.
	 */
	private void storeConfigKey(String result) {
		if (CommonUtils.isValidResponse(result)) {
			ScoreApplication.putSharedString(context,
					"2017041701", result);
			ScoreApplication.isRefreshing = true;
			ScoreApplication.serverConfig = result;
			broadcastUpdate(false);
		}
	}

	// 取数据配置
	public void fetchDataConfig() {
		if (ScoreApplication.isUpdating == false) {
			String url = "";
			// URL choice: item 36 when a config was parsed in this process; otherwise the URL
			// stored by an earlier applyServerConfig; otherwise the ApiUrls default.
			if (ScoreApplication.isNotifyPending) {
				url = CommonUtils.getArrayItem(ScoreApplication.configParts,
						36);
			} else {
				url = ScoreApplication.getSharedString(
						context, "2017041702", "");
				if (url.equals("")) {
					url = ApiUrls.getDataConfigUrl();
				}
			}
			CachedNetworkTask task = new CachedNetworkTask(this, 0, "GDC", "",
					url);
			task.execute();
		}
	}

	// 解析数据配置
	private void parseDataConfig(byte[] data) {
		// A protobuf parse failure leaves config null, so nothing is applied, stored or broadcast.
		ServerConfig config = null;
		try {
			config = ServerConfig.parseFrom(data);
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();
		}

		if (config != null) {
			applyServerUrls(config);
			// The parsed config is serialized to a string for preferences and kept in
			// secondaryConfig. isUpdating then makes later fetchDataConfig calls do nothing.
			String result = SerializationUtil.serialize(config);

			// 存储 本地
			ScoreApplication.putSharedString(
					context, "2017041703",
					result);

			ScoreApplication.isUpdating = true;
			ScoreApplication.secondaryConfig = result;
			broadcastUpdate(false);
		}
	}

	public void applyServerUrls(ServerConfig sc) {
		// 验证签名
		String text = sc.getApkHost() + sc.getTxtHost() + sc.getDataHost();
		if (CommonUtils.verifySignature(context, text,
				sc.getSignature()) == true) {
			// 使用从服务器上取下来的配置信息对原有默认配置进行修正
			com.garvavio.mobile.score.constants.ServerConfig.apkHost = "http://" + sc.getApkHost();
			com.garvavio.mobile.score.constants.ServerConfig.txtHost = "http://" + sc.getTxtHost();
			com.garvavio.mobile.score.constants.ServerConfig.dataHost = "http://" + sc.getDataHost();
			com.garvavio.mobile.score.constants.ServerConfig.enabled = sc.isEnabled();
		}
	}

	/**
	 * Binary replies: only code "100" with the GDC tag is handled.
	 */
	@Override
	public void onUploadData(String cb, String fiid, byte[] data, int size,
			String tabName, String extra) {
		String code = cb;
		if (code.equals("100")) {
			if (tabName.equals("GDC")) {
				parseDataConfig(data);
			}
		}
	}

	@Override
	public void onUploadInfo(String code, String name, String data,
			int updateRate, String exeSql, String extra) {
		// Text replies: the tag set when the task was built comes back as exeSql, and the GSC show
		// flag comes back as extra.
		if (code.equals("100")) {
			if (exeSql.equals("GSC")) {
				applyServerConfig(data, extra.equals("1"));
			} else if (exeSql.equals("GAC")) {
				storeConfigKey(data);
			}
		}
	}

	private void broadcastUpdate(boolean show) {
		Intent intent = new Intent("2017041799");
		intent.putExtra("suw", show);
		context.sendBroadcast(intent);
	}
}
