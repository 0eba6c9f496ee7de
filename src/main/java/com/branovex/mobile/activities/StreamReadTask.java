/*
 * Does one blocking read into a scratch buffer and appends those bytes to the activity's shared
 * accumulation buffer. It returns the number of bytes read.
 */
package com.branovex.mobile.activities;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class StreamReadTask implements Callable<Object>
{
	public final InputStream input;
	public final byte[] buffer;
	public final MulticomDiscoverActivity.StreamReader owner;

	public StreamReadTask(MulticomDiscoverActivity.StreamReader owner, InputStream input, byte[] buffer)
	{
		this.owner = owner;
		this.input = input;
		this.buffer = buffer;
	}

	@Override
	public final Object call() throws IOException
	{
		final int read = input.read(buffer);
		// the shared buffer holds 1024 bytes and starts over when it would overflow
		if (owner.activity.bufferPos + read > 1024)
		{
			owner.activity.bufferPos = 0;
			owner.activity.buffer = new byte[1024];
		}
		System.arraycopy(buffer, 0, owner.activity.buffer, owner.activity.bufferPos, read);
		owner.activity.bufferPos += read;
		return read;
	}
}
