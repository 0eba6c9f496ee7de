package com.lorvotix.ccs.client.client.json;

import c5.p_2;
import c5.s;
import c5.t_2;
import c5.u_2;
import c5.v_2;

import com.lorvotix.ccs.client.client.ClientProtocolMessage;

import java.lang.reflect.Type;

/**
 * Client protocol message objects mapper (json from/to objects) to client
 * 
 *
 */
public class ClientProtocolMessageJsonSerializer implements v_2<ClientProtocolMessage> {

  @Override
  public p_2 serialize(ClientProtocolMessage clientProtocolMessage,
                                           Type typeOfSrc,
                                           u_2 context) {

    s jsonObject = new s();
    
    // Decodes the PDU bytes with the platform default charset; the deserializer's getBytes()
    // relies on the same charset to restore them.
    String pdu = new String(clientProtocolMessage.getPDU());
    
    t_2 jsonPrimitive = new t_2(pdu);
    // This key must match the "pdu" key the deserializer reads.
    jsonObject.c.put("pdu", jsonPrimitive);


    return jsonObject;
  }
}
