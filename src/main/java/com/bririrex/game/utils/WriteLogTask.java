/*
 * Carries one log line to a background thread, where run writes it through the service's
 * synchronized writeToFile.
 */
package com.bririrex.game.utils;

final class WriteLogTask implements Runnable {
	WriteLogTask(SGWriteLogService sgWriteLogService, String logString) {
		service = sgWriteLogService;
		this.logString = logString;
	}

	@Override
	public final void run() {
		service.writeToFile(logString);
	}

	final SGWriteLogService service;
	private final String logString;
}
