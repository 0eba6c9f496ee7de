/*
 * Maps numeric status, message and control codes to named enum constants and back, alongside four
 * plain byte job-type codes. Each enum keeps its code in a final field, returns it from getValue,
 * and fills a static HashMap once, when the class initializes, so get can turn a received code
 * into its constant. A code that no constant carries gives null, except in bluetoothChars, whose
 * get substitutes 0. Lookups match whole values only, so a combined flag value finds a constant
 * only when one declares exactly that value.
 */
package com.lorvotix.ccs.client.util;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class Constants {

	/**
	 * Byte-typed job codes 0 through 3, with 0 as the catch-all ANY type.
	 */
	public final static byte JOB_TYPE_ANY		= 0;
	public final static byte JOB_TYPE_STREET	= 1;
	public final static byte JOB_TYPE_BASE		= 2;
	public final static byte JOB_TYPE_ACCOUNT	= 3;
	
	public enum tipoPoi{
		FRAMACIA(1),
		RESTAURANTE(2),
		GASOLINERA(3),
		CAJERO(4),
		CINE(5),
		PARKING(6),
		HOTEL(7),
		HOSPITAL(8);

		private final int id;
		/**
		 * Filled in the static block rather than the constructor, because Java forbids an enum
		 * constructor from touching the enum's non-constant static fields.
		 */
		private static final Map<Integer,tipoPoi> lookup = new HashMap<Integer, tipoPoi>();

		static
		{
			// Enum static initializers run after every constant has been constructed, so allOf
			// sees all eight and the map ends up with one entry per code.
			for(tipoPoi s : EnumSet.allOf(tipoPoi.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private tipoPoi(int id){
			this.id = id;
		}

		/**
		 * Autoboxes the int to an Integer key, and HashMap.get returns null for an absent key, so
		 * get(9) or get(0) yields null.
		 */
		public static tipoPoi get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}

	}
	
	public enum orientacionLongitud{
		ESTE(1),
		OESTE(0);

		private final int id;
		private static final Map<Integer,orientacionLongitud> lookup = new HashMap<Integer, orientacionLongitud>();

		static
		{
			for(orientacionLongitud s : EnumSet.allOf(orientacionLongitud.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private orientacionLongitud(int id){
			this.id = id;
		}

		public static orientacionLongitud get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}

	}

	public enum orientacionLatitud{
		NORTE(1),
		SUR(0);

		private final int id;
		private static final Map<Integer,orientacionLatitud> lookup = new HashMap<Integer, orientacionLatitud>();

		static
		{
			for(orientacionLatitud s : EnumSet.allOf(orientacionLatitud.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private orientacionLatitud(int id){
			this.id = id;
		}

		public static orientacionLatitud get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	/**
	 * The codes 111, 99 and 3 are not contiguous, so conversion goes through the map rather than
	 * through ordinal().
	 */
	public enum respuestasMensajeConsulta{
		KB_OK(111),
		KB_CANCEL(99),
		TIEMOUT(3);

		private final int id;
		private static final Map<Integer,respuestasMensajeConsulta> lookup = new HashMap<Integer, respuestasMensajeConsulta>();

		static
		{
			for(respuestasMensajeConsulta s : EnumSet.allOf(respuestasMensajeConsulta.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private respuestasMensajeConsulta(int id){
			this.id = id;
		}

		public static respuestasMensajeConsulta get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	/**
	 * The combined request code 3 equals STATUS (1) OR POSITION (2).
	 */
	public enum tiposSolicitudStatus{
		STATUS(1),
		POSITION(2),
		STATUS_AND_POSITION(3);

		private final int id;
		private static final Map<Integer,tiposSolicitudStatus> lookup = new HashMap<Integer, tiposSolicitudStatus>();

		static
		{
			for(tiposSolicitudStatus s : EnumSet.allOf(tiposSolicitudStatus.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private tiposSolicitudStatus(int id){
			this.id = id;
		}

		public static tiposSolicitudStatus get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	/**
	 * Non-zero values are single bits 0x40 and 0x80, and 0 is Ok; get(0xC0) returns null because
	 * only exact values are keys.
	 */
	public enum gpsStatus{
		Ok(0),
		SIN_SENAL(0x40),
		SIN_PRECISION(0x80);

		private final int id;
		private static final Map<Integer,gpsStatus> lookup = new HashMap<Integer, gpsStatus>();

		static
		{
			for(gpsStatus s : EnumSet.allOf(gpsStatus.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private gpsStatus(int id){
			this.id = id;
		}

		public static gpsStatus get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	public enum bluetoothStatus{
		OK(0),
		SIN_BLUETOOTH(0x20);

		private final int id;
		private static final Map<Integer,bluetoothStatus> lookup = new HashMap<Integer, bluetoothStatus>();

		static
		{
			for(bluetoothStatus s : EnumSet.allOf(bluetoothStatus.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private bluetoothStatus(int id){
			this.id = id;
		}

		public static bluetoothStatus get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	/**
	 * SIN_CONEXION's 0x18 is SIN_MODEM's 0x08 OR SIN_GPRS's 0x10, and all flags here, in gpsStatus
	 * and in bluetoothStatus sit on separate bits from 0x08 to 0x80.
	 */
	public enum modemStatus{
		Ok(0),
		SIN_MODEM(0x08),
		SIN_GPRS(0x10),
		SIN_CONEXION(0x18);

		private final int id;
		private static final Map<Integer,modemStatus> lookup = new HashMap<Integer, modemStatus>();

		static
		{
			for(modemStatus s : EnumSet.allOf(modemStatus.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private modemStatus(int id){
			this.id = id;
		}

		public static modemStatus get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	/**
	 * Codes are sparse: 4, 6 and 8 to 11 have no constant, so get returns null for them.
	 */
	public enum status{
		FREE(0),
		BUSY(1),
		STC(2),
		INACTIVE(3),
		OUT_OF_SERVICE(5),
		ASSIGNED(7),
		ALARM(12);

		private final int id;
		private static final Map<Integer,status> lookup = new HashMap<Integer, status>();

		static
		{
			for(status s : EnumSet.allOf(status.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private status(int id){
			this.id = id;
		}

		public static status get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	/**
	 * Includes negative codes (-2 and -1), which the Integer-keyed map stores like any other.
	 */
	public enum bluetoothMessages{
		MESSAGE_EXCEPTION(-2),
		MESSAGE_EMPTY(-1),
		MESSAGE_DISCONNECTED(0), 
		MESSAGE_CONNECTED(1),
		MESSAGE_CONNECTED_REFLECTION(2),
		MESSAGE_READ(3),
		MESSAGE_SENT(4),
		MESSAGE_STATUS(5);

		private final int id;
		private static final Map<Integer,bluetoothMessages> lookup = new HashMap<Integer, bluetoothMessages>();

		static
		{
			for(bluetoothMessages s : EnumSet.allOf(bluetoothMessages.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private bluetoothMessages(int id){
			this.id = id;
		}

		public static bluetoothMessages get(int i)
		{
			return lookup.get(i);
		}
		
		public int getValue(){
			return id;
		}
	}

	public enum bluetoothChars{
		DEFAULT((byte) 0),
		SOH((byte) 0x01),
		EOT((byte) 0x04),
		CR((byte) 0x0D),
		LF((byte) 0x0A);

		private final byte id;
		/**
		 * Keyed by Byte, so get(byte) boxes its argument to a matching Byte key.
		 */
		private static final Map<Byte,bluetoothChars> lookup = new HashMap<Byte, bluetoothChars>();

		static
		{
			for(bluetoothChars s : EnumSet.allOf(bluetoothChars.class))
			{
				lookup.put(s.getValue(), s);
			}
		}

		private bluetoothChars(byte id){
			this.id = id;
		}

		// Unknown bytes fall back to DEFAULT
		public static bluetoothChars get(byte i)
		{
			// The inner lookup tests membership; an absent byte is swapped for 0 before the real
			// lookup, so get((byte) 0x41) gives DEFAULT while get((byte) 0x04) gives EOT.
			return lookup.get(lookup.get(i) == null ? (byte) 0 : i);
		}
		
		public byte getValue(){
			return id;
		}
	}
}
