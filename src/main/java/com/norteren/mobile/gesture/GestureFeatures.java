/*
 * Static numeric helpers for gesture features: GestureRecognizer.extractFeatures passes each
 * 625-cell direction plane through blurGrid to get 25 values, then normalizeInto scales them into
 * its feature vector, while isNotSquare separately tests an oriented bounding box.
 */
package com.norteren.mobile.gesture;

import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.gesture.GestureUtils;
import android.gesture.OrientedBoundingBox;

import java.util.List;

public final class GestureFeatures {
	/**
	 * Min-max scales values[0..24] into outputs starting at outputsOffset, so 2, 4, 6 become 0,
	 * 0.5, 1; equal values give all zeros instead of dividing by zero.
	 */
	public static void normalizeInto(long values[], double outputs[],
			int outputsOffset) {
		long min_value = values[0];
		long max_value = 0;

		for (int i = 0; i < 25; i++) {
			if (values[i] > max_value) {
				max_value = values[i];
			}
			if (values[i] < min_value) {
				min_value = values[i];
			}
		}

		if (max_value - min_value > 0) {
			for (int i = 0; i < 25; i++) {
				outputs[i + outputsOffset] = (double) (values[i] - min_value)
						/ (max_value - min_value);
			}
		} else {
			for (int i = 0; i < 25; i++) {
				outputs[i + outputsOffset] = 0;
			}
		}
	}

	public static void blurGrid(long values[], long result[]) {
		int n = 5;
		int matrix[] = { 1, 4, 7, 4, 1, 4, 16, 26, 16, 4, 7, 26, 41, 26, 7, 4,
				16, 26, 16, 4, 1, 4, 7, 4, 1 };
		for (int i = 0; i < (n * n); i++) {
			result[i] = 0;
		}
		for (int i = 0; i < (n * n); i++) {
			for (int j = 0; j < (n * n); j++) {
				int col = j / 5;
				int row = i / 5;
				int col2 = j % 5;
				int row2 = i % 5;
				// Input row i, column j of the 25x25 grid lands in output cell (i/5, j/5),
				// weighted by its position (i%5, j%5) inside that 5x5 block; e.g. i = 7, j = 12
				// adds values[187] times 41 to result[7].
				result[col + row * 5] += values[i * (n * n) + j] * matrix[row2
						* n + col2];
			}
		}
		// Integer division runs before the square root; a block of all 10000 sums to 2730000,
		// divides to 10000 and yields 100.
		for (int i = 0; i < (n * n); i++) {
			// 273 为高斯核权值之和
			result[i] = (long) Math.sqrt(result[i] / 273L);
		}
	}

	/**
	 * False for gestures shorter than 50; otherwise every stroke's x,y points are joined into one
	 * array, and it returns true when the oriented bounding box squareness is at least 0.275.
	 */
	public static boolean isNotSquare(Gesture gesture) {
		float length = gesture.getLength();
		if (length < 50) {
			return false;
		} else {
			int strokes = gesture.getStrokesCount();
			List gs = gesture.getStrokes();
			int totalLength = 0;
			for (int i = 0; i < strokes; i++) {
				GestureStroke stroke = (GestureStroke) gs.get(i);
				totalLength = totalLength + (stroke.points).length;
			}
			float array1[] = new float[totalLength];
			int array_index = 0;
			for (int i = 0; i < strokes; i++) {
				GestureStroke stroke = (GestureStroke) gs.get(i);
				float points[] = stroke.points;
				for (int j = 0; j < points.length; j++) {
					array1[array_index] = points[j];
					array_index++;
				}
			}

			OrientedBoundingBox box = GestureUtils
					.computeOrientedBoundingBox(array1);
			float squareness = box.squareness;
			if (squareness < 0.275f) {
				return false;
			} else {
				return true;
			}
		}
	}
}
