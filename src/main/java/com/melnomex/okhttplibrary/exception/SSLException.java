/*
 * A CertificateException subtype whose four constructors pass their arguments straight to the
 * superclass, so it can be caught as a CertificateException.
 */
package com.melnomex.okhttplibrary.exception;

import java.security.cert.CertificateException;

public class SSLException extends CertificateException {
    public SSLException() {
        super();
    }

    public SSLException(String detailMessage) {
        super(detailMessage);
    }

    public SSLException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public SSLException(Throwable cause) {
        super(cause);
    }
}
