/*
 * Multipart request body whose writeTo sends every part through a CountingOutputStream wrapped
 * around the destination stream.
 */
package com.norteren.mobile.http;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public final class ProgressEntity extends MultipartEntity {
  private ProgressListener listener;

  @Override
  public final void writeTo(OutputStream outstream) throws IOException {
	  	super.writeTo(new CountingOutputStream(outstream, listener));
  }
}
