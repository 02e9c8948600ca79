/*
 * Wraps an output stream and adds up the bytes written through it. Each single-byte write adds
 * one, and each array write adds its len.
 */
package com.norteren.mobile.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps track of how much data has been written.
 */
public final class CountingOutputStream extends FilterOutputStream {
  private final ProgressListener listener;
  private long count;

  public CountingOutputStream(OutputStream out, ProgressListener listener) {
	  super(out);
    this.listener = listener;
    count = 0L;
  }

  @Override
  public final void write(int b) throws IOException {
	  out.write(b);
    ++count;
  }

  @Override
  public final void write(byte[] b, int off, int len) throws IOException {
	  out.write(b, off, len);
    // The count grows only after the wrapped write returns, so a write that throws leaves it
    // unchanged.
    count += len;
  }
}
