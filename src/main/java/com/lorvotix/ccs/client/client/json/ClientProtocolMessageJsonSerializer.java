package com.lorvotix.ccs.client.client.json;

import c5.p_2;
import c5.s;
import c5.t_2;
import c5.u_2;
import c5.v_2;

import com.lorvotix.ccs.client.client.ClientProtocolMessage;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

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
    
    // Decodes the PDU bytes as ISO-8859-1, one character per byte, so the deserializer's
    // getBytes(ISO_8859_1) restores every byte.
    String pdu = new String(clientProtocolMessage.getPDU(), StandardCharsets.ISO_8859_1);
    
    t_2 jsonPrimitive = new t_2(pdu);
    // This key must match the "pdu" key the deserializer reads.
    jsonObject.c.put("pdu", jsonPrimitive);


    return jsonObject;
  }
}
