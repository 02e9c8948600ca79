/*
 * Interface declaring no methods; CountingOutputStream and ProgressEntity hold references of this
 * type.
 */
package com.norteren.mobile.http;

public interface ProgressListener {
}
