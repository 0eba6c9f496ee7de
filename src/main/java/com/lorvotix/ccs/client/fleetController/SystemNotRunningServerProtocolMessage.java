/*
 * Carries one flag telling whether the system is configured. It is sent as a single payload byte:
 * 1 for true, 0 for false. Lombok equality here includes superclass state.
 */
package com.lorvotix.ccs.client.fleetController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = true)
public class SystemNotRunningServerProtocolMessage extends ServerProtocolMessage
{

	private static final Logger LOGGER = LoggerFactory.getLogger(SystemNotRunningServerProtocolMessage.class);

	private boolean configured;

	public SystemNotRunningServerProtocolMessage(byte[] payLoaad)
	{
		super(payLoaad);
	}

	public SystemNotRunningServerProtocolMessage(boolean configured)
	{
		this.configured = configured;
	}

	@Override
	public void createServerStringRepresentation(StringBuilder stringRepresentation)
	{
		stringRepresentation.insert(0, "SystemNotRunningServerProtocolMessage ");

	}

	@Override
	public int getMessageCode()
	{
		return 5;
	}

	@Override
	public byte[] getServerPayLoad()
	{
		byte[] data = new byte[1];
		data[0] = configured ? (byte) 1 : (byte) 0;
		return data;
	}

	@Override
	public void setServerPayLoad(byte[] payLoad)
	{
		// Only a first byte of exactly 1 reads as true, and any other value reads as false. An
		// empty payload fails on the index.
		configured = payLoad[0] == 1;
	}

}
