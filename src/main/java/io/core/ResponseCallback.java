/*
 * Receives a command's outcome: either the unframed response data or an error type.
 */
package io.core;

import app.model.ErrorType;

public abstract class ResponseCallback {
	
	public abstract void onResult(byte[] result);
	
	public abstract void onError(ErrorType error);
}
