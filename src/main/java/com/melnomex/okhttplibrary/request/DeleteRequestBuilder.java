/*
 * Adds no members to RequestBuilder; it only fixes the chained return type.
 */
package com.melnomex.okhttplibrary.request;

public class DeleteRequestBuilder extends RequestBuilder<DeleteRequestBuilder> {

}
