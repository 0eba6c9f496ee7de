package com.lorvotix.ccs.client.client.json;

import b7.b_2;
import b7.c_2;

import c5.n_2;
import c5.o_2;
import c5.p_2;
import c5.s;

import com.lorvotix.ccs.client.AmsProtocolFactory;
import com.lorvotix.ccs.client.client.ClientProtocolMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Client protocol message objects mapper (json from/to objects) to client
 * 
 *
 */
public class ClientProtocolMessageJsonDeserializer implements o_2<ClientProtocolMessage> {

  private static final b_2 LOGGER = c_2.c(ClientProtocolMessageJsonDeserializer.class);
  
  @Override
  public ClientProtocolMessage deserialize(p_2 json, Type typeOfT,
                                           n_2 context) {

    s jsonObject = json.i();
    
    // Stays null if the factory throws one of the caught reflective exceptions, so callers can
    // receive null.
    ClientProtocolMessage clientProtocolMessage = null;
    try {
      // Reads the "pdu" entry and turns it back into bytes as ISO-8859-1, matching how the
      // serializer decoded them.
      clientProtocolMessage = AmsProtocolFactory.getClientMessageObject(jsonObject.c.get("pdu").k().getBytes(StandardCharsets.ISO_8859_1));
    } catch(NoSuchMethodException | InstantiationException
            | IllegalAccessException | InvocationTargetException exception) {
      // Logs and falls through, so the method returns null rather than rethrowing.
      LOGGER.d(jsonObject, exception, "Unable to deserialize ClientProtocolMessage: {}");
    }
    
    return clientProtocolMessage;
  }

}
