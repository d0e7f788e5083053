/*
 * Stores one tag string that serves as both the base index tag and the suspension tag; the
 * suspension is always shown, and the setter returns this for chaining.
 */
package com.telveto.salesman.ui.p0.b;

import com.telveto.salesman.ui.p0.Suspensible;

/**
 * 没用到拼音
 */

public abstract class AbstractIndexEntity implements Suspensible {

	private String baseIndexTag;

	public String getBaseIndexTag() {
		return baseIndexTag;
	}

	public String getSuspensionTag() {
		return baseIndexTag;
	}

	public boolean isShowSuspension() {
		return true;
	}

	public AbstractIndexEntity setBaseIndexTag(String baseIndexTag) {
		this.baseIndexTag = baseIndexTag;
		return this;
	}
}
