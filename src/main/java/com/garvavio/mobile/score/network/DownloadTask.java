/*
 * Downloads a URL into a file in the shared download directory on a background thread, then
 * reports the result through UploadInfoCallback on the UI thread. doInBackground returns null on
 * success or a reason string on failure, and onPostExecute turns that into code 999 with the
 * reason or code "100" with the file path. Progress goes through publishProgress as three strings:
 * percent, MB done and MB total. onProgressUpdate writes them into the TextViews and ProgressBar
 * passed to the constructor.
 */
package com.garvavio.mobile.score.network;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into downloadDir/fileName, publishing progress as three strings: percent, MB done
 * and MB total. onPostExecute reports code "100" with the file path when the download succeeds.
 */
public class DownloadTask extends AsyncTask<String, String, String> {

    UploadInfoCallback callback;
    String url;
    String fileName;

    TextView sizeText;
    TextView percentText;
    ProgressBar progressBar;

    public DownloadTask(UploadInfoCallback callback, String fileName, String url, TextView sizeText, TextView percentText, ProgressBar progressBar) {
        this.callback = callback;
        this.url = url;
        this.fileName = fileName;

        this.sizeText = sizeText;
        this.percentText = percentText;
        this.progressBar = progressBar;
    }

    @Override
    protected String doInBackground(String... sParam) {
        // A missing or unusable download directory ends the task early with a non-null reason, so
        // the callback receives code 999.
        if (!CommonUtils.ensureDirectory(CommonUtils.downloadDir)) {
            return "SD卡无效或没有插入";
        }
        String filePath = CommonUtils.downloadDir + "/" + fileName;
        File tmpFile = new File(filePath);

        HttpURLConnection connection = null;
        String reason = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            // Asking for an uncompressed body keeps getContentLength in line with the bytes
            // actually written, which the percent and the finished check rely on.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestMethod("GET");
            connection.connect();

            InputStream is = connection.getInputStream();

            RandomAccessFile outStream = new RandomAccessFile(tmpFile, "rw");

            int size = connection.getContentLength();
            // An existing file whose length equals the reported size counts as done and is not
            // downloaded again; an empty body (size 0) also takes this branch, so the percent
            // division below never divides by zero.
            boolean downloadFinished = tmpFile.length() == size;
            String downloadSize = String.format("%.2f", size * 1.0 / 1024 / 1024);
            if (!downloadFinished) {
                Logger.log("not finish");
                // Truncates any partial file, so each incomplete download restarts from byte 0
                // rather than resuming.
                outStream.setLength(0);
                byte[] buffer=new byte[1024];
                int offset;
                long availSize = 0;
                while ((offset = is.read(buffer)) > 0) {
                    // Cancellation is checked once per 1024-byte chunk and deletes the partial
                    // file before leaving the loop.
                    if (this.isCancelled()) {
                        Logger.log("isCancelled");
                        if(tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        break;
                    }
                    outStream.write(buffer, 0, offset);
                    availSize += offset;

                    String currSize = String.format("%.2f", availSize * 1.0 / 1024 / 1024);

                    // Example: size 2,097,152 gives total "2.00"; after 1,048,576 bytes this
                    // publishes "50", "1.00", "2.00".
                    publishProgress((int) (availSize * 100 / size) + "", currSize, downloadSize);
                }
            } else {
                Logger.log("finish");
                publishProgress("100", downloadSize, downloadSize);
            }
            is.close();
            outStream.close();
            connection.disconnect();
        } catch (Exception e) {
            // errors are reported as code 999 by onPostExecute
            reason = e.toString();
        }

        return reason;
    }

    @Override
    protected void onProgressUpdate(String... sProgress) {
        // Index 0 is the integer percent, 1 the MB done and 2 the MB total, matching the order
        // used by publishProgress.
        sizeText.setText("已完成：" + sProgress[1] + "M / " + sProgress[2] + "M");
        progressBar.setProgress(Integer.parseInt(sProgress[0]));
        percentText.setText(Integer.parseInt(sProgress[0]) + "%");
    }

    @Override
    protected void onPostExecute(String reason) {
        Logger.log("onPostExecute");
        if (reason != null) {
            callback.onUploadInfo(NetworkErrorCodes.CODE_999, reason, "", 0, "DownloadFile", "");
            return;
        }
        // Rebuilds the same path doInBackground wrote to, so fileName and downloadDir must not
        // change while the task runs.
        String filePath = CommonUtils.downloadDir + "/" + fileName;
        callback.onUploadInfo("100", "", filePath, 0, "DownloadFile", "");
    }

    @Override
    protected void onCancelled() {
        Logger.log("onCancelled");
    }
}
