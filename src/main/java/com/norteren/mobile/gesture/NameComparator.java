/*
 * Orders GestureEntry items by name with String.compareTo, which is case-sensitive and compares
 * UTF-16 code units; a null name throws.
 */
package com.norteren.mobile.gesture;

import java.util.Comparator;

final class NameComparator implements Comparator
{
	final GestureBuilderActivity activity;

	NameComparator(GestureBuilderActivity builderActivity)
	{
		super();
		activity = builderActivity;
	}

	@Override
	public final int compare(Object lhs, Object rhs)
	{
		GestureEntry first = (GestureEntry)lhs;
		GestureEntry second = (GestureEntry)rhs;
		return first.name.compareTo(second.name);
	}
}
