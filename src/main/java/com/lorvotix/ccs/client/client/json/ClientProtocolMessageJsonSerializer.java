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
    
    // Decodes the PDU bytes with the platform default charset; the deserializer's getBytes()
    // relies on the same charset to restore them.
    String pdu = new String(clientProtocolMessage.getPDU());
    
    JsonPrimitive jsonPrimitive = new JsonPrimitive(pdu);
    // This key must match the "pdu" key the deserializer reads.
    jsonObject.add("pdu", jsonPrimitive);


    return jsonObject;
  }
}
