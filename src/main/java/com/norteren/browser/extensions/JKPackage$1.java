package com.norteren.browser.extensions;

import java.util.Comparator;

/**
 * Orders packages by package name, the same order as JKPackage.compareTo.
 */
final class JKPackage$1 implements Comparator {

	JKPackage$1() {
	}

	public final int compare(JKPackage jkPackage1, JKPackage jkPackage2) {
		return jkPackage1.getPackageName().compareTo(jkPackage2.getPackageName());
	}

	@Override
	public final int compare(Object o1, Object o2) {
		return compare((JKPackage) o1, (JKPackage) o2);
	}
}
