/*
 * A message with code 21 and no content: decoding ignores the payload, and encoding yields an
 * empty array.
 */
package com.lorvotix.ccs.client.fleetController;

public class UnloggedTerminalServerProtocolMessage extends ServerProtocolMessage
{

	public UnloggedTerminalServerProtocolMessage(byte[] recbuf)
	{
		super(recbuf);
	}

	public UnloggedTerminalServerProtocolMessage()
	{
		// Passes the one-byte array {21}, equal to the message code, to the superclass
		// constructor.
		super(new byte[]{21});
	}

	@Override
	public int getMessageCode()
	{
		return 21;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder stringRepresentation)
	{
		stringRepresentation.insert(0, "UnloggedTerminalServerProtocolMessage");
	}

	@Override
	public void setServerPayLoad(byte[] payLoad)
	{
	}

	@Override
	public byte[] getServerPayLoad()
	{
		return new byte[]{};
	}

}
