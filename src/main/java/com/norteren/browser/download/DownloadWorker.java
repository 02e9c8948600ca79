/*
 * Runnable that downloads one task's URL over HTTP into a file. It resumes from the byte count
 * stored in the item when the server answers 206 Partial Content. For a new or restarted download
 * it picks a file name from the item, the Content-Disposition header or the URL, and makes that
 * name unique in the save folder. It streams the body in 4096-byte blocks and saves progress to
 * the database after every block. cancel sets a flag checked between reads, after which the task
 * is paused. The end of the stream completes the task, and any exception except a malformed URL
 * fails it.
 */
package com.norteren.browser.download;

import com.norteren.browser.Logger;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadWorker implements Runnable {
	private DownloadTask task;// 要下载的任务

	/**
	 * Read once per pass of the read loop in run, so cancelling takes effect only after the
	 * current read returns.
	 */
	private boolean cancelled;

	public final void cancel() {
		cancelled = true;
	}

	public DownloadWorker(DownloadTask task) {
		this.task = task;
		cancelled = false;
	}

	/**
	 * Returns the quoted value after filename= or filename: in Content-Disposition, or null when
	 * the header or match is missing. The value is URL-decoded as ISO-8859-1 and its bytes are
	 * reread as GBK; a decoding failure is logged, and the value reached so far is kept.
	 */
	private static String parseFileName(URLConnection connection) {
		String filename = null;
		final String contentDisposition = "Content-Disposition";
		String disHeader = connection.getHeaderField(contentDisposition);

		if (disHeader != null) {
			Pattern pattern = Pattern
					.compile("filename[:=]\"([^\"]+)\"");
			Matcher matcher = pattern.matcher(disHeader);

			boolean result1 = matcher.find();
			if (result1) {
				filename = matcher.group(1);

				try {
					filename = URLDecoder.decode(filename, "iso8859-1");

					filename = new String(filename.getBytes("iso8859-1"),
							"gbk");
				} catch (UnsupportedEncodingException e) {
					Logger.logError(e.getMessage());
				}
			}
		}

		return filename;
	}

	/**
	 * With ignoreDialog equal to 1, an existing file is deleted and its name reused. Otherwise a
	 * suffix goes before the last dot until the name is free, e.g. report.pdf becomes
	 * report__1.pdf, then report__2.pdf, and the chosen name is stored in the item.
	 */
	private void prepareFile() {
		if (task.getItem().getFileName() == null) {
			task.getItem().setFileName(task.getItem().getUrl());
		}

		File file = FileUtils.getDownloadFile(task.getItem().getSaveDir(),
				task.getItem().getFileName());

		if (task.getParams().ignoreDialog == 1
				&& file.exists()) {
			file.delete();
		} else {
			StringBuilder nameBuilder = new StringBuilder(task.getItem()
					.getFileName());

			for (int i = 1; file.exists(); i++) {
				nameBuilder = new StringBuilder(task.getItem().getFileName());
				int index = nameBuilder.lastIndexOf(".");
				if (index == -1) {
					index = nameBuilder.length();
				}

				nameBuilder.insert(index, "__" + i);
				file = FileUtils.getDownloadFile(task.getItem().getSaveDir(),
						nameBuilder.toString());
			}
			task.getItem().setFileName(nameBuilder.toString());
		}

		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void run() {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			URL url = new URL(task.getItem().getUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setInstanceFollowRedirects(true);
			conn.setAllowUserInteraction(true);

			// The stored byte count doubles as the resume offset. Any response other than 206
			// means the whole body is sent, so writing restarts at 0.
			int startPos = task.getItem().getTotalBytes();
			/* 设置Get请求的Range属性 */
			conn.setRequestProperty("Range", "bytes=" + startPos + "-");
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				startPos = 0;
			}
			InputStream is = conn.getInputStream();
			byte[] bytes = new byte[4096];

			File file = FileUtils.getDownloadFile(task.getItem().getSaveDir(),
					task.getItem().getFileName());

			// Naming and file preparation run when the status is 1, or when no local file exists;
			// otherwise the current name and file are kept.
			if (task.getItem().getStatus() == 1
					|| file == null || !file.exists()) {
				if (task.getItem().getFileName() == null
						|| task.getItem().getFileName().length() == 0) {

					String filename = parseFileName(conn);
					if (filename == null) {
						filename = task.getItem().getUrl();
						filename = filename.replaceAll("https?://", "");
						int index = filename.lastIndexOf("/");
						filename = filename.substring(index + 1);
						if (filename == null || filename.length() == 0) {
							filename = task.getItem().getUrl();
							filename = filename.replaceAll("https?://", "");
						}

						filename = filename
								.replaceAll("[\\/|\\<\\>:\\*\\\"\\?]", "");
						task.getItem().setFileName(filename);
					} else {
						filename = filename
								.replaceAll("[\\/|\\<\\>:\\*\\\"\\?]", "");
						task.getItem().setFileName(filename);
					}
				}

				prepareFile();

				file = FileUtils.getDownloadFile(task.getItem().getSaveDir(),
						task.getItem().getFileName());
			}
			/** Save the file to database */
			BrowserDatabase.getInstance().updateDownload(task.getItem());

			/*
			 * read file to buffer and write to local file.
			 */
			int bufferedLength = 0;
			// Appends only when resuming from a positive offset; otherwise the file is truncated.
			out = new BufferedOutputStream(new FileOutputStream(file, startPos > 0));

			task.start();
			// For a 206 reply, getContentLength is the remaining length, so adding startPos gives
			// the full size; it is -1 when the length is unknown.
			int byteSum = startPos + conn.getContentLength();
			int byteRead = startPos;
			float percent = 0;

			in = new BufferedInputStream(is);

			boolean readMore = true;
			double update = 0;
			while (readMore && !cancelled) {
				// Shrinks the buffer to the bytes still expected so the read stops at the expected
				// size, e.g. 1000 bytes left gives a 1000-byte buffer.
				if ((byteSum - byteRead) < 4096 && (byteSum - byteRead) > 0) {
					bytes = new byte[byteSum - byteRead];
				}

				bufferedLength = in.read(bytes);
				if (bufferedLength > 0) {
					out.write(bytes, 0, bufferedLength);
					byteRead += bufferedLength;
					task.getItem().setTotalBytes(byteRead);

					out.flush();
					BrowserDatabase.getInstance()
							.updateDownload(task.getItem());
					percent = ((float) byteRead * 100.0f) / (float) (byteSum)
							+ 0;
				} else {
					readMore = false;
				}

				// Progress is reported only after it rises more than one point above the last
				// report, e.g. at 1.2, then above 2.2.
				if ((update + 1.0) < percent) {
					task.updateProgress((int) percent, byteSum);
					update = percent;
				}
			}

			// readMore turns false only after a read returned no bytes, which marks the end of the
			// stream.
			if (!readMore) {
				task.complete();

				// TODO need flush for DB, already in each time write file
				out.flush();
				BrowserDatabase.getInstance().updateDownload(task.getItem());
			}

			// A cancel during the loop pauses the task and keeps the bytes written so far, so a
			// later run can resume from them.
			if (cancelled) {
				task.pause();
				// TODO need flush for DB, already in each time write file
				out.flush();
				BrowserDatabase.getInstance().updateDownload(task.getItem());
			}
		} catch (MalformedURLException ex) {
		} catch (Exception e) {
			// Any other exception marks the task failed and saves that state.
			task.fail();
			BrowserDatabase.getInstance().updateDownload(task.getItem());
		} finally {
			// Close errors are ignored so that both streams get a close attempt.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
		}
	}
}
