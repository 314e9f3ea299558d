/*
 * Holds the common fields of a network response as plain strings: an access token, a static token,
 * request and response times, a result and a message. It has no logic, and each field starts null
 * and changes only through its setter.
 */
package com.melnomex.seekfunbook.network.response;

public class BaseResponse {
    /**
     * Tokens and times are stored exactly as given; nothing here parses the times or checks the
     * tokens.
     */
    private String ACCESS_TOKEN;
    private String STATIC_TOKEN;
    private String requestTime;
    private String responseTime;
    private String result;
    private String message;

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getResult() {
        return result;
    }

    public String getSTATIC_TOKEN() {
        return STATIC_TOKEN;
    }

    public void setACCESS_TOKEN(String ACCESS_TOKEN) {
        this.ACCESS_TOKEN = ACCESS_TOKEN;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSTATIC_TOKEN(String STATIC_TOKEN) {
        this.STATIC_TOKEN = STATIC_TOKEN;
    }
}
