/*
 * A plain holder for two int values, MDBCoinReturn and MDBBillReturn, with only getters and
 * setters.
 */
package com.vi.openapi.bean;

public class RestBean {
	private int MDBCoinReturn;
	private int MDBBillReturn;

	public int getMDBCoinReturn() {
		return MDBCoinReturn;
	}

	public void setMDBCoinReturn(int mDBCoinReturn) {
		MDBCoinReturn = mDBCoinReturn;
	}

	public int getMDBBillReturn() {
		return MDBBillReturn;
	}

	public void setMDBBillReturn(int mDBBillReturn) {
		MDBBillReturn = mDBBillReturn;
	}

}
