package com.dorridex.playgame.coin.listenter;

/**
 * 文件下载的时候 的 回调接口
 *
 */
public interface PlayGCIDownloadFileListener {
	
	/**
	 * 下载失败 的 回调接口
	 * @param url 下载失败的url
	 */
	public void onDownloadFileFailed(String url);
	
	/**
	 * 文件下载中的 进度信息，回调接口
	 * @param size 已下载文件的大小
	 * @param totalSize 要下载文件的总大小
	 */
	public void onDownloadFileProcess(int size, int totalSize);
	
	/**
	 * 文件下载完毕 的 回调接口
	 * @param url 下载的文件url
	 */
	public void onDownloadFileSuccess(String url);
}
