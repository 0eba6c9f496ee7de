package com.lorvotix.ccs.client.client.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.lorvotix.ccs.client.client.ClientProtocolMessage;

import java.lang.reflect.Type;

/**
 * Client protocol message objects mapper (json from/to objects) to client
 * 
 *
 */
public class ClientProtocolMessageJsonSerializer implements JsonSerializer<ClientProtocolMessage> {

  @Override
  public JsonElement serialize(ClientProtocolMessage clientProtocolMessage,
                                           Type typeOfSrc,
                                           JsonSerializationContext context) {

    JsonObject jsonObject = new JsonObject();
    
    // One char per PDU byte (ISO-8859-1), so the deserializer gets every byte back.
    String pdu = new String(clientProtocolMessage.getPDU(), java.nio.charset.StandardCharsets.ISO_8859_1);
    
    JsonPrimitive jsonPrimitive = new JsonPrimitive(pdu);
    // This key must match the "pdu" key the deserializer reads.
    jsonObject.add("pdu", jsonPrimitive);


    return jsonObject;
  }
}
