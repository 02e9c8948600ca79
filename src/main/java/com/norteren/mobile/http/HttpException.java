/*
 * Checked exception carrying the HTTP status of a failed request, or -1 when no status was known
 * or the two-argument cause constructor was used.
 */
package com.norteren.mobile.http;

public final class HttpException extends Exception{
	
	private int statusCode = -1;
	
	public HttpException(String msg, int statusCode){
		super(msg);
		this.statusCode = statusCode;
	}
	
	public HttpException(String msg, Exception cause){
		super(msg , cause);
	}
	
	public HttpException(String msg, Exception cause , int statusCode){
		super(msg , cause);
		this.statusCode = statusCode;
	}
	
}
