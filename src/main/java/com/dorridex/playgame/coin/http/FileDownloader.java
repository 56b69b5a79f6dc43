/*
 * Downloads one URL to a file and reports progress and outcome to an optional listener. The
 * constructor makes sure the save directory exists. run calls downloadFile, which streams the body
 * in 1 KB chunks and calls onDownloadFileProcess after each write. run then calls exactly one of
 * onDownloadFileSuccess or onDownloadFileFailed, depending on whether downloadFile returned true.
 */
package com.dorridex.playgame.coin.http;

import com.dorridex.playgame.coin.listenter.PlayGCIDownloadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader implements Runnable {
    private String fileName;
    private PlayGCIDownloadFileListener listener = null;
    private String savePath;
    private String url;

    public FileDownloader(String downloadUrl, String saveDir, String fileName, PlayGCIDownloadFileListener listener) {
        this.url = downloadUrl;
        this.listener = listener;
        this.savePath = saveDir;
        this.fileName = fileName;
        File file = new File(this.savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Returns true only when the stream reached its end without an IOException; any failure while
     * connecting, opening the file or reading leaves it false.
     */
    private boolean downloadFile(String url) {
        boolean success = false;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL httpurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) httpurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Connecting before the target file is touched means a connection failure throws
            // before any existing file is deleted.
            conn.connect();
            File file = new File(this.savePath, this.fileName);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            is = conn.getInputStream();
            int size = 0;
            // The total may be -1 when the server sends no length; it is passed to the listener
            // unchanged.
            int totalSize = conn.getContentLength();
            byte[] buffer = new byte[1024];
            while (true) {
                int length = is.read(buffer);
                if (length <= 0) {
                    fos.flush();
                    success = true;
                    break;
                }
                fos.write(buffer, 0, length);
                // size is the running byte count; if every read fills the buffer, a 2500-byte body
                // reports 1024, 2048 and then 2500.
                size += length;
                if (this.listener != null) {
                    this.listener.onDownloadFileProcess(size, totalSize);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close errors are ignored; the result depends only on the download itself
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
        return success;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (downloadFile(this.url)) {
            if (this.listener != null) {
                this.listener.onDownloadFileSuccess(this.savePath + this.fileName);
            }
        } else if (this.listener != null) {
            this.listener.onDownloadFileFailed(this.savePath + this.fileName);
        }
    }
}
