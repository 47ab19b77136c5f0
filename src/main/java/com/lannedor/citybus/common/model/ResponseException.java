/*
 * A checked Exception that carries only a message string.
 */
package com.lannedor.citybus.common.model;

public final class ResponseException extends Exception {
	public ResponseException(String message){
		super(message);
	}
}
