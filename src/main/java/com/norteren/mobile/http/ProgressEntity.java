package com.norteren.mobile.http;

import java.io.OutputStream;

public final class ProgressEntity extends a.a.a.a.a.h {
  private ProgressListener listener;

  @Override
  public final void writeTo(OutputStream outstream) {
	  	super.writeTo(new CountingOutputStream(outstream, listener));
  }
}
