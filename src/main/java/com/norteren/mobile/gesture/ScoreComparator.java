/*
 * Sorts Prediction2 objects by descending score, so recognize reads the best match at index 0;
 * equal scores compare as 0.
 */
package com.norteren.mobile.gesture;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
	ScoreComparator() {
		// empty
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		Prediction2 prediction = (Prediction2) lhs;
		double score = prediction.score;
		Prediction2 prediction2 = (Prediction2) rhs;
		double score2 = prediction2.score;
		// 按分数从高到低排序
		return score > score2 ? -1 : score < score2 ? 1 : 0;
	}

}
