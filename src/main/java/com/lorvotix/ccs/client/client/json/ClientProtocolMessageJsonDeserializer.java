package com.lorvotix.ccs.client.client.json;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvotix.ccs.client.AmsProtocolFactory;
import com.lorvotix.ccs.client.client.ClientProtocolMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

/**
 * Client protocol message objects mapper (json from/to objects) to client
 * 
 *
 */
public class ClientProtocolMessageJsonDeserializer implements JsonDeserializer<ClientProtocolMessage> {

  private static final Logger LOGGER = LoggerFactory.getLogger(ClientProtocolMessageJsonDeserializer.class);
  
  @Override
  public ClientProtocolMessage deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) {

    JsonObject jsonObject = json.getAsJsonObject();
    
    // Stays null if the factory throws one of the caught reflective exceptions, so callers can
    // receive null.
    ClientProtocolMessage clientProtocolMessage = null;
    try {
      // Reads the "pdu" entry and turns it back into bytes with ISO-8859-1, as the serializer wrote them.
      clientProtocolMessage = AmsProtocolFactory.getClientMessageObject(jsonObject.get("pdu").getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    } catch(NoSuchMethodException | InstantiationException
            | IllegalAccessException | InvocationTargetException exception) {
      // Logs and falls through, so the method returns null rather than rethrowing.
      LOGGER.error("Unable to deserialize ClientProtocolMessage: {}", jsonObject, exception);
    }
    
    return clientProtocolMessage;
  }

}
