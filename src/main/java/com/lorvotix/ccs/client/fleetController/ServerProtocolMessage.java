/*
 * Adapts the generic payload and text calls of ProtocolMessage to abstract server-specific
 * methods. Each subclass supplies only setServerPayLoad, getServerPayLoad and
 * createServerStringRepresentation.
 */
package com.lorvotix.ccs.client.fleetController;

import com.lorvotix.ccs.client.ProtocolMessage;

public abstract class ServerProtocolMessage extends ProtocolMessage
{

	public ServerProtocolMessage(byte[] payLoad)
	{
		super(payLoad);
	}

	public ServerProtocolMessage()
	{
		super();
	}

	public abstract void setServerPayLoad(byte[] payLoad);

	/**
	 * Decoding always goes to the subclass, whichever entry point the caller uses.
	 */
	@Override
	public void setPayLoad(byte[] payLoad)
	{
		setServerPayLoad(payLoad);
	}

	public abstract byte[] getServerPayLoad();

	@Override
	public byte[] getPayLoad()
	{
		return getServerPayLoad();
	}

	@Override
	public void createStringRepresentation(StringBuilder stringRepresentation)
	{
		createServerStringRepresentation(stringRepresentation);
	}

	public abstract void createServerStringRepresentation(StringBuilder stringRepresentation);

}
