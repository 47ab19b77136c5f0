/*
 * Holds one API call's outcome as a mutable state, status code, data and message, starting in
 * LOADING. setLoading, fromError and setSuccess each overwrite every field through update and
 * return the same instance, so calls chain and a later call replaces the earlier result.
 * setSuccess runs the error path first and switches to SUCCESS only for non-null data.
 */
package com.lannedor.citybus.common.model;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ApiResult<T> {

	private Integer statusCode;

	private T data;

	private String message;

	private LoadState state;

	private final ApiResult<T> update(LoadState state, Integer statusCode, T data, String message) {
		this.state = state;
		this.statusCode = statusCode;
		this.data = data;
		this.message = message;
		return this;
	}

	public ApiResult(){
		this.state = LoadState.LOADING;
	}

	public final Integer getStatusCode() {
		return this.statusCode;
	}

	public final T getData() {
		return this.data;
	}

	public final String getMessage() {
		return this.message;
	}

	public final LoadState getState() {
		return this.state;
	}

	public final ApiResult<T> setLoading() {
		this.update(LoadState.LOADING, null, null, null);
		return this;
	}

	/**
	 * If reading or parsing the error body throws, the exception is printed and message and status
	 * keep whatever was set before it. A Throwable that is not an Exception sets neither field.
	 */
	public final ApiResult<T> fromError(Throwable error) {
		String message = null;
		Integer statusCode = null;
		try {
			if (error instanceof HttpException) {
				Response<?> response = ((HttpException)error).response();
				ResponseBody errorBody = response == null ? null : response.errorBody();
				ErrorResponse errorResponse = new Gson().fromJson(
					errorBody == null ? null : errorBody.string(), ErrorResponse.class);
				message = errorResponse.getValue() == null ? null : errorResponse.getValue().getMessage();
				statusCode = errorResponse.getValue() == null ? null : errorResponse.getValue().getStatusCode();
			} else if (error instanceof SocketTimeoutException) {
				message = BaseApplication.resources.getString(R.string.common_error_message);
				// status code used for request timeouts
				statusCode = 1000;
			} else if (error instanceof Exception) {
				// No status code is set here, and a null message from the exception falls through
				// to the common text below.
				message = error.getMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A 401 replaces the parsed message and status with the unauthorized text and 401, also
		// when parsing threw.
		if (error instanceof HttpException && ((HttpException)error).code() == 401) {
			statusCode = 401;
			message = BaseApplication.resources.getString(R.string.un_authurized);
		}
		if (message == null) {
			message = BaseApplication.resources.getString(R.string.common_error_message);
		}
		this.update(LoadState.ERROR, statusCode, null, message);
		return this;
	}

	/**
	 * Example: a non-null list ends SUCCESS with status 200, that list and a null message; null
	 * ends ERROR with a null status and the common message.
	 */
	public final ApiResult<T> setSuccess(T data) {
		// without data the result stays in the generic error state
		this.fromError(null);
		if (data != null) {
			this.update(LoadState.SUCCESS, 200, data, null);
		}
		return this;
	}



}
