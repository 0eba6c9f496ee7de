/*
 * Base of every message: subclasses supply the code and the payload, and getPDU prepends the code
 * byte so AmsProtocolFactory can reverse the encoding.
 */
package com.lorvotix.ccs.client;

/**
 * One PDU per datagram: the message code in the first byte, then the payload up to the end of
 * the datagram.
 */
public abstract class ProtocolMessage {

	public ProtocolMessage() {
	}

	public ProtocolMessage(byte[] payLoad) {
		setPayLoad(payLoad);
	}

	public abstract int getMessageCode();

	public abstract byte[] getPayLoad();

	public abstract void setPayLoad(byte[] payLoad);

	public abstract void createStringRepresentation(StringBuilder sb);

	public byte[] getPDU() {
		byte[] payLoad = getPayLoad();
		byte[] pdu = new byte[payLoad.length + 1];
		// The code is cut to its low 8 bits, so it must fit in 0 to 255. getPayLoad must not
		// return null.
		pdu[0] = (byte) getMessageCode();
		System.arraycopy(payLoad, 0, pdu, 1, payLoad.length);
		return pdu;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		createStringRepresentation(sb);
		return sb.toString();
	}
}
