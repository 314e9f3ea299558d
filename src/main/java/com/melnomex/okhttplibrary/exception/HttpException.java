package com.melnomex.okhttplibrary.exception;

/**
 * Thrown by the request builders when a request cannot be built (empty url, missing file, empty
 * params); HttpClient catches it, logs it and reports it to the callback as a failure.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
