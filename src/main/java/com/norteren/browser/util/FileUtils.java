/*
 * Resolves download targets that must stay inside a download directory, reads a raw text resource
 * with blank and comment lines removed, and copies streams, assets and private files into
 * app-private storage in 1 KB chunks. The public copy methods swallow their exceptions and report
 * only true or false. chmodFile starts a shell chmod.
 */
package com.norteren.browser.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.browser.download.DownloadFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FileUtils
{
	public static File getDownloadFile(String downloadPath, String fileName)
	{
		File file = null;
		if (fileName != null)
		{
			// A null or empty path falls back to the "jkdownloads" directory name; a null name, or
			// a null directory from DownloadFiles, gives a null result.
			String targetPath = (downloadPath == null || downloadPath.length() == 0) ? "jkdownloads" : downloadPath;
			File targetionDir = DownloadFiles.getDownloadDir(targetPath);
			if (targetionDir != null)
			{
				file = new File(targetionDir, fileName);
				// Names that resolve outside the directory are rejected, so "../x" yields null
				// instead of a file one level up.
				if (!isInsideDir(targetionDir, file))
				{
					file = null;
				}
			}
		}

		return (file);
	}

	private static boolean isInsideDir(File dir, File file)
	{
		try
		{
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator keeps a sibling such as "/sd/dl2/a" from matching the base
			// "/sd/dl"; a canonicalisation failure counts as outside.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public static String readRawText(Context context)
	{
		String result = "";
		InputStream in = context.getResources().openRawResource(R.raw.canverify);
		if (in == null)
			return "";
		StringBuilder text = new StringBuilder();
		try
		{
			BufferedReader inReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			while ((result = inReader.readLine()) != null)
			{
				// Keeps only non-empty lines that do not start with "//", each ending in "\n", so
				// the lines "a", "", "// c", "b" give "a\nb\n"; after a read error, the text read
				// so far is returned.
				if (result.length() > 0 && !result.startsWith("//"))
					text.append(result).append("\n");
			}
		}
		catch (IOException ex)
		{
			Logger.logWarning("Unable to load chgColorString: " + ex.getMessage());
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException ex)
			{
				Logger.logWarning("Unable to load chgColorString: " + ex.getMessage());
			}
		}
		result = text.toString();
		return result;
	}

	/**
	 * Both streams are left open; callers close them.
	 */
	private static void copyStream(InputStream istream, OutputStream ostream) throws IOException
	{
		byte[] buf = new byte[1024];
		int len;
		while ((len = istream.read(buf)) != -1)
		{
			ostream.write(buf, 0, len);
		}
		ostream.flush();
	}

	public static boolean writeStreamToFile(Context context, InputStream istream, String filename)
	{
		try
		{
			// MODE_PRIVATE replaces any existing file of that name; any exception gives false.
			OutputStream ostream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			byte b[] = new byte[1024];
			int len;
			while ((len = istream.read(b)) != -1)
			{
				ostream.write(b, 0, len);
			}
			istream.close();
			ostream.flush();
			ostream.close();
			return true;
		}
		catch (Exception e)
		{
		}
		return false;
	}

	public static boolean copyAsset(Context context, String srcFilename, String destFilename)
	{
		AssetManager am = context.getAssets();
		InputStream istream = null;
		OutputStream ostream = null;
		try
		{
			istream = am.open(srcFilename);
			ostream = context.openFileOutput(destFilename, Context.MODE_PRIVATE);
			copyStream(istream, ostream);
			istream.close();
			ostream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			try
			{
				if (istream != null)
				{
					istream.close();
				}
				if (ostream != null)
				{
					ostream.close();
				}
			}
			catch (Exception ex)
			{
			}
			return false;
		}
		return true;
	}

	public static boolean chmodFile(String path)
	{
		try
		{
			// exec returns once the process starts, and the exit code is never read, so true means
			// chmod was launched, not that the mode changed.
			Runtime.getRuntime().exec("chmod 755 " + path);
			return true;
		}
		catch (IOException e)
		{
			Log.d("test", "failed chmod " + path);
		}

		return false;
	}

	public static boolean copyPrivateFile(Context context, String srcFilename, String destFilename)
	{
		InputStream istream = null;
		OutputStream ostream = null;
		try
		{
			istream = context.openFileInput(srcFilename);
			ostream = context.openFileOutput(destFilename, Context.MODE_PRIVATE);
			copyStream(istream, ostream);
			istream.close();
			ostream.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			try
			{
				if (istream != null)
				{
					istream.close();
				}
				if (ostream != null)
				{
					ostream.close();
				}
			}
			catch (Exception ex)
			{
			}
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
