/*
 * Wraps an installed package as a Context that resolves strings, icon and label from that
 * package's own resources. The constructor loads those Resources eagerly and throws if the package
 * is unknown. Icon, label and descriptions load lazily on first request. Ordering, equality and
 * hashing all use only the package name, so two instances for the same package behave alike in
 * sorted lists and hash sets.
 */
package com.norteren.browser.extensions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Comparator;

public class JKPackage extends ContextWrapper implements Comparable {

	private static final String TYPE_STRING = "string";
	private static final String SHORT_DESCRIPTION = "short_description";
	private static final String LONG_DESCRIPTION = "long_description";

	/**
	 * Orders packages by name, the same order as compareTo.
	 */
	public static final Comparator COMPARATOR = new Comparator() {

		// Typed overload that the Object version below calls after casting.
		public final int compare(JKPackage jkPackage1, JKPackage jkPackage2) {
			return jkPackage1.getPackageName().compareTo(jkPackage2.getPackageName());
		}

		@Override
		public final int compare(Object o1, Object o2) {
			return compare((JKPackage) o1, (JKPackage) o2);
		}
	};

	private final ApplicationInfo mApplicationInfo;
	protected final Context mContext;
	private Drawable mIcon;
	protected String mLabel;
	protected final String mPackageName;
	private String mLongDescription;
	private final Resources mResources;
	private String mShortDescription;
	private int mVersion;
	private String mVersionName;

	public JKPackage(Context context, PackageInfo pkg) throws PackageManager.NameNotFoundException{
		super(context);
		mContext = context;
		mPackageName = pkg.packageName;
		mVersion = pkg.versionCode;
		mVersionName = pkg.versionName;
		mApplicationInfo = pkg.applicationInfo;
		// getResourcesForApplication throws PackageManager.NameNotFoundException when the package
		// is not installed, and this constructor passes that on.
		Resources packageResources = context.getPackageManager().getResourcesForApplication(mPackageName);
		mResources = packageResources;
	}

	public int compareTo(JKPackage jkPackage) {
		return mPackageName.compareTo(jkPackage.mPackageName);
	}

	@Override
	public int compareTo(Object obj) {
		return compareTo((JKPackage) obj);
	}

	public boolean equals(JKPackage jkPackage) {
		return mPackageName.equals(jkPackage.mPackageName);
	}

	/**
	 * Equality on the package name alone matches hashCode below, as hash-based collections
	 * require.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof JKPackage) {
			JKPackage jkPackage = (JKPackage) obj;
			return mPackageName.equals(jkPackage.mPackageName);
		} else {
			return false;
		}
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		return mApplicationInfo;
	}

	public Drawable getIcon() {
		// The icon resource is loaded once. When it cannot be found, the platform default app icon
		// is used and cached instead.
		if(mIcon==null)
		try {
			mIcon = mResources.getDrawable(mApplicationInfo.icon);
		} catch (Resources.NotFoundException e) {
			mIcon = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon);
		}
		return mIcon;
	}

	public String getLabel() {
		if (mLabel == null) {
			try {
				// A missing label resource falls back to the package name.
				mLabel = mResources.getString(mApplicationInfo.labelRes);
			} catch (Resources.NotFoundException e) {
				mLabel = mPackageName;
			}
		}
		return mLabel;
	}

	public String getLongDescription() {
		// A missing description yields null, which is not cached, so each later call looks it up
		// again.
		if (mLongDescription == null)
			mLongDescription = getString(LONG_DESCRIPTION);
		return mLongDescription;
	}

	@Override
	public String getPackageName() {
		return mPackageName;
	}

	@Override
	public Resources getResources() {
		// Returning the package's Resources makes inherited Context lookups, such as
		// getString(int), read from that package instead of the wrapped context.
		return mResources;
	}

	public String getShortDescription() {
		if (mShortDescription == null)
			mShortDescription = getString(SHORT_DESCRIPTION);
		return mShortDescription;
	}

	public String getString(String name) {
		Resources res = mResources;
		// getIdentifier returns 0 when the package has no string resource of that name. For
		// example, getString("short_description") returns null for a package that lacks it.
		int id = res.getIdentifier(name, TYPE_STRING, mPackageName);
		return id != 0 ? res.getString(id) : null;
	}

	public int getVersion() {
		return mVersion;
	}

	public String getVersionName() {
		return mVersionName;
	}

	@Override
	public int hashCode() {
		return mPackageName.hashCode();
	}

	public void uninstall(Context context) {
		// ACTION_DELETE with a package URI asks the system to show its uninstall screen; nothing
		// reports the outcome back.
		context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", mPackageName, null)));
	}
}
