/*
 * Appends debug log lines to one text file on external storage through a lazily created singleton.
 * writeLog starts a thread per line, only when SGVar.enableDebug is set, and each thread calls
 * writeToFile, which is synchronized on the instance so lines from parallel threads do not
 * interleave. The file from an earlier run is deleted when the instance is created.
 */
package com.bririrex.game.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.bririrex.game.model.SGVar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SGWriteLogService {
	/**
	 * <p>
	 * 使用单例模式
	 * </p>
	 */
	private SGWriteLogService() {
		// The directory is set only when external storage is mounted; otherwise it stays null and
		// every write returns early.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			logDirectory = Environment.getExternalStorageDirectory().toString();
			File oldPath = new File(logDirectory + File.separator
					+ "gardatro_log.txt");
			if (oldPath.exists()) {
				oldPath.delete();
			}
		}
	}

	final synchronized void writeToFile(String logString) {
		if (TextUtils.isEmpty(logDirectory)) {
			return;
		}
		File logFile = new File(logDirectory + File.separator + "gardatro_log.txt");
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Creating the file can fail and only print a trace, so this second check stops the write
		// when there is still no file.
		if (!logFile.exists()) {
			return;
		}
		FileOutputStream out = null;
		try {
			// The true flag opens in append mode, so each call adds one UTF-8 line after the
			// existing content.
			out = new FileOutputStream(logFile, true);
			out.write((logString + "\n").getBytes("utf-8"));
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	private String logDirectory;
	private static SGWriteLogService instance;
	public static SGWriteLogService getInstance() {
		if (instance == null) {
			synchronized (SGWriteLogService.class) {
				if (instance == null) {
					instance = new SGWriteLogService();
				}
			}
		}
		return instance;
	}

	/**
	 * <p>
	 * 记录错误日志
	 * </p>
	 * 
	 * @param logString
	 */
	public void writeLog(String logString) {
		if (SGVar.enableDebug) {
			new Thread(new WriteLogTask(this, logString)).start();
		}
	}
}
