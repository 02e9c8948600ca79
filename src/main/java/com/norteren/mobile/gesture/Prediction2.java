/*
 * Recognition result pairing a template name with its similarity score; toString returns only the
 * name.
 */
package com.norteren.mobile.gesture;

public final class Prediction2 {
	//所识别的结果名称
	public final String name;
	//识别的分数
	public double score;

	public Prediction2(String name, double score) {
		this.name = name;
		this.score = score;
	}

	@Override
	public final String toString() {
		return name;
	}
}
