/*
 * Holds one search zone entry and serializes itself through Externalizable, writing the four
 * string fields as objects and the search order as a raw int. readExternal must read the fields in
 * exactly the order writeExternal writes them, so a field added to one must go in at the same
 * position in the other.
 */
package com.lorvotix.ccs.client.fleetController;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * No constructor is declared, so Externalizable deserialization uses the implicit public
 * no-argument one; adding a constructor with arguments would also require an explicit no-argument
 * one.
 */
public class AssignationZone implements Externalizable {
	
	String subzoneId;
	String searchZoneId;
	String searchZoneName;
	String zoneSearchGroupId;
	Integer searchOrder;

	public Integer getSearchOrder() {
		return searchOrder;
	}

	public String getSearchZoneId() {
		return searchZoneId;
	}

	public String getSearchZoneName() {
		return searchZoneName;
	}

	public String getSubzoneId() {
		return subzoneId;
	}

	public String getZoneSearchGroupId() {
		return zoneSearchGroupId;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		subzoneId = (String)in.readObject();
		searchZoneId = (String)in.readObject();
		searchZoneName = (String)in.readObject();
		zoneSearchGroupId = (String)in.readObject();
		searchOrder = in.readInt();
	}
	
	public void setSearchOrder(Integer searchOrder) {
		this.searchOrder = searchOrder;
	}

	public void setSearchZoneId(String searchZoneId) {
		this.searchZoneId = searchZoneId;
	}

	public void setSearchZoneName(String searchZoneName) {
		this.searchZoneName = searchZoneName;
	}

	public void setSubzoneId(String subzoneId) {
		this.subzoneId = subzoneId;
	}

	public void setZoneSearchGroupId(String zoneSearchGroupId) {
		this.zoneSearchGroupId = zoneSearchGroupId;
	}

	@Override
	public String toString() {
		return "AssignationZone is subzoneId: "+subzoneId +" searchZoneId: "+searchZoneId+" searchZoneName: "+searchZoneName+" zoneSearchGroupId: "+zoneSearchGroupId+" searchOrder: "+searchOrder;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(subzoneId);
		out.writeObject(searchZoneId);
		out.writeObject(searchZoneName);
		out.writeObject(zoneSearchGroupId);
		// writeInt unboxes searchOrder, so a null order throws NullPointerException here.
		// readExternal always yields a non-null order.
		out.writeInt(searchOrder);		
	}
	
}
