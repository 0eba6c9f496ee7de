/*
 * Probes a stream pair for a modem. It writes AT commands and reads the replies into the caller's
 * buffer, returning TRUE as soon as the buffer contains the modem signature. It returns FALSE at
 * end of stream, after 20 checked reads, or on any IOException.
 */
package com.branovex.mobile.activities;

import com.lorvotix.ccs.client.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public final class ModemProbeTask implements Callable<Object>
{
	public final OutputStream output;
	public final InputStream input;
	public final byte[] buffer;

	public ModemProbeTask(OutputStream output, InputStream input, byte[] buffer)
	{
		this.output = output;
		this.input = input;
		this.buffer = buffer;
	}

	@Override
	public final Object call()
	{
		byte[] b = buffer;
		InputStream in = input;
		OutputStream out = output;

		try
		{
			out.write("AT\r\n".getBytes());
			out.write("AT\r\n".getBytes());
			// read runs before the counter test, so when attempts reaches 20 one extra read is
			// made and its bytes are not checked.
			for (int attempts = 0; in.read(b) != -1 && attempts < 20; attempts++)
			{
				out.write("AT\r\n".getBytes());
				if (Util.findByteArray(b, MulticomDiscoverActivity.modemSignature) != -1)
				{
					MulticomDiscoverActivity.logger.info("Found modem");
					return Boolean.TRUE;
				}
			}
		}
		catch (IOException e)
		{
		}
		return Boolean.FALSE;
	}
}
