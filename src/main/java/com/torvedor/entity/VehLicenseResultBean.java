/*
 * Holds one nullable Integer, words_result_num, exposed both as a public field and through
 * accessors.
 */
package com.torvedor.entity;

public class VehLicenseResultBean {

	public Integer words_result_num;

	public Integer getWords_result_num() {
		return words_result_num;
	}

	public void setWords_result_num(Integer words_result_num) {
		this.words_result_num = words_result_num;
	}
}
