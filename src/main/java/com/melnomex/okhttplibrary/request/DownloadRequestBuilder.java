package com.melnomex.okhttplibrary.request;

/**
 * Adds nothing; a plain GET (the builder's default) used for file downloads, so chained calls
 * return this concrete type.
 */
public class DownloadRequestBuilder extends RequestBuilder<DownloadRequestBuilder> {

}
