/*
 * Adds a stored pinyin string and an abstract target string to the index entity; isNeedToPinyin
 * returns true unless a subclass overrides it.
 */
package com.telveto.salesman.ui.p0.b;

/**
 * 带有拼音信息的实体
 */

public abstract class PinyinIndexEntity extends AbstractIndexEntity {

	private String baseIndexPinyin;

	public String getBaseIndexPinyin() {
		return baseIndexPinyin;
	}

	public abstract String getTarget();

	public boolean isNeedToPinyin() {
		return true;
	}

	public PinyinIndexEntity setBaseIndexPinyin(String baseIndexPinyin) {
		this.baseIndexPinyin = baseIndexPinyin;
		return this;
	}
}
